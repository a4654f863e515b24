/*
 * Shows a carrier's verification details: on start it writes the account type passed in the
 * launching intent and asks the presenter for the record of the user id kept in SPUtils. When
 * sucCarrierInfo receives the CarrierInfo, it fills the text fields and loads six certificate
 * images through Glide, each from UrlHelper.BASE_IMG_URL joined with a relative path. The same
 * record is captured by one click listener shared by those six images, which opens
 * LookBitMapActivity for the tapped one. Failures arrive in Fail as a toast, and the back button
 * closes the screen.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CarrierInfo;
import com.quavifen.yjzhiyun.mvp.carrier_info.CarrierInfoContract;
import com.quavifen.yjzhiyun.mvp.carrier_info.CarrierInfoModel;
import com.quavifen.yjzhiyun.mvp.carrier_info.CarrierInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;

public class CarrierVerifyInfoActivityZY extends ZYBaseRActivity<CarrierInfoContract.CarrierInfoPresent> implements CarrierInfoContract.CarrierInfoView
{

    /**
     * These fields are set by CarrierVerifyInfoActivityZY_ViewBinding from their resource ids.
     * They are null before binding and after unbind, so using them outside that window throws
     * NullPointerException.
     */
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_user_avator)
    ImageView tvUserAvator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_contract)
    TextView tvCompanyContract;
    @BindView(R.id.tv_contract_company_phone)
    TextView tvContractCompanyPhone;
    @BindView(R.id.tv_contract_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_open_certificate)
    TextView tvOpenCertificate;
    @BindView(R.id.tv_open_certificate_number)
    TextView tvOpenCertificateNumber;
    @BindView(R.id.tv_open_certificate_appkey)
    TextView tvOpenCertificateAppkey;
    @BindView(R.id.tv_credit_code)
    TextView tvCreditCode;
    @BindView(R.id.iv_oneself_photo_z)
    ImageView ivOneselfPhotoZ;
    @BindView(R.id.iv_IDcard_photo_z)
    ImageView ivIDcardPhotoZ;
    @BindView(R.id.iv_IDcard_photo_f)
    ImageView ivIDcardPhotoF;
    @BindView(R.id.iv_Storefront_photo)
    ImageView ivStorefrontPhoto;
    @BindView(R.id.iv_open_license)
    ImageView ivOpenLicense;
    @BindView(R.id.iv_load_transport_license)
    ImageView ivLoadTransportLicense;
    @BindView(R.id.iv_company_taxes_certificate)
    ImageView ivCompanyTaxesCertificate;

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_carrier_info;
    }

    @Override
    protected CarrierInfoContract.CarrierInfoPresent onLoadPresenter() {
        return new CarrierInfoPresent(new CarrierInfoModel());
    }

    @Override
    protected void initData() {
        // The account type comes only from the launching intent's Character extra, never from the
        // fetched record. When the extra is absent, getStringExtra returns null and the TextView
        // shows empty text.
        tvAccountType.setText(getIntent().getStringExtra("Character"));
        // The user id is read from SPUtils under user_id on each initData. The rest of the screen
        // is filled only in sucCarrierInfo, so until it runs only the account type and title show.
        getPresenter().carrierVerifyDetInfo(SPUtils.getInstance().getString("user_id"));
    }

    @Override
    protected void initListener() {
        tvTitle.setText("认证信息");
        // The activity itself is the listener, and otherViewClick below matches the click by id.
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Only the back button is matched; any other view passed here is ignored.
        if (view.getId() == R.id.iv_btn_back){
            finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The contract's no-argument variant always uses the same fixed loading message.
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucCarrierInfo(final CarrierInfo carrierInfo) {
        // A getter that returns null leaves its field empty, because TextView shows null as empty
        // text.
        tvUserName.setText(carrierInfo.getEmpName());
        tvCompanyName.setText(carrierInfo.getCompanyName());//公司名称
        tvCompanyAddress.setText(carrierInfo.getCompanyAdd());//公司地址
        tvCompanyContract.setText(carrierInfo.getName());//联系人
        tvContractCompanyPhone.setText(carrierInfo.getPhone());//联系电话
        tvContractPhone.setText(carrierInfo.getIdNumber());//身份证号码
        tvOpenCertificate.setText(carrierInfo.getBusinessLicenseNumber());//营业执照
        tvOpenCertificateNumber.setText(carrierInfo.getEnterpriseTaxCertificate());//税务登记证
        tvOpenCertificateAppkey.setText(carrierInfo.getEnterpriseAccessAppkey());
        tvCreditCode.setText(carrierInfo.getSocialCreditCode());//统一社会信用代码
        // Each URL is BASE_IMG_URL followed by the record's relative path; for a path of img/a.jpg
        // the request is BASE_IMG_URL + "img/a.jpg". A null path is concatenated as the text null.
        // All six loads share ImageUtils.getRequestOptionsLittleLong, and Glide.with(this) ties
        // the requests to this activity's lifecycle.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getPositiveIdentityCard()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivIDcardPhotoZ);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getBackIdentityCard()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivIDcardPhotoF);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getStorePhotos()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivStorefrontPhoto);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getBusinessLicensePjoto()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivOpenLicense);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getTransportRoadPermit()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivLoadTransportLicense);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + carrierInfo.getEnterpriseTaxCertificate()) .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivCompanyTaxesCertificate);
        // Tapping a certificate image opens it full-screen
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // path stays empty only if the clicked view matches no case. Each of the six views
                // given this listener below matches one.
                String path = "";
                switch (view.getId()){
                    case R.id.iv_IDcard_photo_f:
                        // The drawable the view holds at tap time is passed on through the static
                        // ImageUtils.mShowBitmap rather than the intent. It can be null if the
                        // load has not finished. The static field keeps it until the next tap
                        // overwrites it.
                        ImageUtils.mShowBitmap = ivIDcardPhotoF.getDrawable();
                        // These URLs must be built the same way as the Glide loads above, so the
                        // full-screen path points to the image that was tapped.
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getBackIdentityCard();
                        break;
                    case R.id.iv_IDcard_photo_z:
                        ImageUtils.mShowBitmap = ivIDcardPhotoZ.getDrawable();
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getPositiveIdentityCard();
                        break;
                    case R.id.iv_Storefront_photo:
                        ImageUtils.mShowBitmap = ivStorefrontPhoto.getDrawable();
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getStorePhotos();
                        break;
                    case R.id.iv_company_taxes_certificate:
                        ImageUtils.mShowBitmap = ivCompanyTaxesCertificate.getDrawable();
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getEnterpriseTaxCertificate();
                        break;
                    case R.id.iv_load_transport_license:
                        ImageUtils.mShowBitmap = ivLoadTransportLicense.getDrawable();
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getTransportRoadPermit();
                        break;
                    case R.id.iv_open_license:
                        ImageUtils.mShowBitmap = ivOpenLicense.getDrawable();
                        path = UrlHelper.BASE_IMG_URL + carrierInfo.getBusinessLicensePjoto();
                        break;
                }
                Intent intent = new Intent(CarrierVerifyInfoActivityZY.this, LookBitMapActivity.class);
                // The full URL travels in the bitmapUri extra, alongside the drawable left in
                // ImageUtils.mShowBitmap.
                intent.putExtra("bitmapUri",path);
                startActivity(intent);
            }
        };
        // Each call to sucCarrierInfo builds a new listener capturing that call's carrierInfo and
        // replaces the previous one on all six images, so taps use the latest record.
        ivIDcardPhotoZ.setOnClickListener(listener);
        ivIDcardPhotoF.setOnClickListener(listener);
        ivStorefrontPhoto.setOnClickListener(listener);
        ivOpenLicense.setOnClickListener(listener);
        ivLoadTransportLicense.setOnClickListener(listener);
        ivCompanyTaxesCertificate.setOnClickListener(listener);
    }

    @Override
    public void Fail(String mag) {
        // The presenter's message is shown as a toast, and fields already filled stay as they are.
        toast(mag);
    }
}
