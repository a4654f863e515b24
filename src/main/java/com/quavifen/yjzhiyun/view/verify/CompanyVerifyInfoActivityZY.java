/*
 * Shows the stored details of a verified company. On init it asks the presenter for company info
 * by the saved user id and labels the account type from a saved role code. The presenter answers
 * through sucCompanyInfo or Fail. On success the text views are filled, the two license images are
 * loaded with Glide from a base image URL plus a path, and taps on them open a full-screen viewer.
 * The viewer receives the drawable through the static ImageUtils.mShowBitmap and the URL through
 * an intent extra.
 */
package com.quavifen.yjzhiyun.view.verify;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CompanyInfo;
import com.quavifen.yjzhiyun.mvp.company_info.CompanyInfoContract;
import com.quavifen.yjzhiyun.mvp.company_info.CompanyInfoModel;
import com.quavifen.yjzhiyun.mvp.company_info.CompanyInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.dialog.ApplyVerifyDialog;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;

//已认证企业信息
public class CompanyVerifyInfoActivityZY extends ZYBaseRActivity<CompanyInfoContract.CompanyInfoPresent> implements CompanyInfoContract.CompanyInfoView {

    /**
     * Filled by CompanyVerifyInfoActivityZY_ViewBinding from the layout. Each id is required, and
     * each field is null again after unbind.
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
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contract_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_idcard_num)
    TextView tvIdcardNum;
    @BindView(R.id.tv_business_license_num)
    TextView tvBusinessLicenseNum;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_road_transport_license)
    ImageView ivRoadTransportLicense;

    private ApplyVerifyDialog applyVerifyDialog;

    /**
     * Each call wires a new presenter to a new CompanyInfoModel.
     */
    @Override
    protected CompanyInfoContract.CompanyInfoPresent onLoadPresenter() {
        return new CompanyInfoPresent(new CompanyInfoModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_company_info;
    }

    @Override
    protected void initData() {
        // The request is keyed by the user id saved in SPUtils. Its result arrives later in
        // sucCompanyInfo, or in Fail on error.
        getPresenter().companyVerifyDetInfo(SPUtils.getInstance().getString("user_id"));

        //user_role_type   02-货主 03-司机 04-物流企业
        switch (SPUtils.getInstance().getString("user_role_type")) {
            case "02":
                tvAccountType.setText("货主");
                break;
            case "03":
                tvAccountType.setText("司机");
                break;
            case "04":
                tvAccountType.setText("物流企业");
                break;
        }
    }

    @Override
    protected void initListener() {
        // The title is blanked, and the right-hand text becomes the customer service entry.
        tvTitle.setText("");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("客服");
        // Both views use this activity as their click listener, and otherViewClick handles their
        // ids.
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent kfIntent = new Intent();
                kfIntent.setClass(this, ClientServiceActivityZY.class);
                startActivity(kfIntent);
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * Runs once the presenter has the company record, and fills every text field from it.
     */
    @Override
    public void sucCompanyInfo(CompanyInfo companyInfo) {
        tvUserName.setText(companyInfo.getEmpName());
        // Keeps the first seven characters and appends four asterisks, e.g. "13812345678" becomes
        // "1381234****". A number shorter than seven characters makes substring throw
        // StringIndexOutOfBoundsException.
        String phoneSubstring = companyInfo.getPhoneNum().substring(0,7);
        String oldPhone = phoneSubstring + "****";
        tvUserPhone.setText(oldPhone);
        tvCompanyName.setText(companyInfo.getCompanyName());
        tvCompanyAddress.setText(companyInfo.getCompanyAdd());
        // The contact name reuses the employee name, and the contact phone below is shown
        // unmasked.
        tvContractName.setText(companyInfo.getEmpName());
        tvContractPhone.setText(companyInfo.getPhoneNum());
        tvIdcardNum.setText(companyInfo.getBusIdCard());
        tvBusinessLicenseNum.setText(companyInfo.getBusLicNum());

        // The image URL is BASE_IMG_URL joined directly to the stored path, with no separator
        // added.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + companyInfo.getBusinessLicPhoto()).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivBusinessLicense);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + companyInfo.getRoadTraBuLic()).apply(ImageUtils.getRequestOptionsLittleLong()).into(ivRoadTransportLicense);

        // Opens the tapped license image in the full-screen viewer
        View.OnClickListener picClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to the two license views, so one case always
                // replaces this empty default.
                String imageUrl = "";
                switch (v.getId()) {
                    case R.id.iv_business_license:
                        // A static field shared with the viewer carries the drawable that is
                        // currently shown. Each tap overwrites it.
                        ImageUtils.mShowBitmap = ivBusinessLicense.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + companyInfo.getBusinessLicPhoto();
                        break;
                    case R.id.iv_road_transport_license:
                        ImageUtils.mShowBitmap = ivRoadTransportLicense.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + companyInfo.getRoadTraBuLic();
                        break;
                }
                Log.i("verify_info", "imageUrl" + imageUrl);
                Intent photoIntent = new Intent(CompanyVerifyInfoActivityZY.this, LookBitMapActivity.class);
                // The viewer must read this same "bitmapUri" key.
                photoIntent.putExtra("bitmapUri", imageUrl);
                CompanyVerifyInfoActivityZY.this.startActivity(photoIntent);
            }
        };
        // Set anew on every success. The closure uses the companyInfo from the latest call.
        ivBusinessLicense.setOnClickListener(picClick);
        ivRoadTransportLicense.setOnClickListener(picClick);
    }

    /**
     * Failure messages are shown as a toast with no retry.
     */
    @Override
    public void Fail(String failText) {
        toast(failText);
    }
}
