/*
 * Shows a user's verification details. initData sets the account-type label from the stored role
 * code and asks the presenter for details by the stored user id. The presenter answers through
 * sucOwnerInfo or Fail. sucOwnerInfo fills the name and phone views, loads the avatar and both
 * ID-card images from paths joined to UrlHelper.BASE_IMG_URL, and only then makes the card images
 * clickable. A click hands the image to LookBitMapActivity through a static drawable field and a
 * URL extra.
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
import com.quavifen.yjzhiyun.bean.OwnerInfo;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.mvp.owner_info.OwnerInfoContract;
import com.quavifen.yjzhiyun.mvp.owner_info.OwnerInfoModel;
import com.quavifen.yjzhiyun.mvp.owner_info.OwnerInfoPresent;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.dialog.ApplyVerifyDialog;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;

/**
 * 货主用户认证信息界面
 */
public class OwnerVerifyInfoActivityZY extends ZYBaseRActivity<OwnerInfoContract.OwnerInfoPresent>
        implements OwnerInfoContract.OwnerInfoView{

    /**
     * Builds the presenter for this screen over a new OwnerInfoModel; its ownerVerifyDetInfo call
     * in initData is what eventually triggers sucOwnerInfo or Fail.
     */
    @Override
    protected OwnerInfoContract.OwnerInfoPresent onLoadPresenter() {
        return new OwnerInfoPresent(new OwnerInfoModel());
    }

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private ApplyVerifyDialog applyVerifyDialog;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_user_avator)
    ImageView tvUserAvator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_name_line)
    TextView tvUserNameLine;
    @BindView(R.id.tv_user_phone_line)
    TextView tvUserPhoneLine;
    @BindView(R.id.iv_idCard_Z)
    ImageView ivIdCardZ;
    @BindView(R.id.iv_idCard_F)
    ImageView ivIdCardF;


    @Override
    protected void initData() {
        // Maps the role code to a label: "02" cargo owner, "03" driver, "04" logistics company.
        // Any other code leaves the label as the layout set it.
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
        // The request is keyed by the user_id saved in SPUtils, not by anything passed to this
        // activity.
        getPresenter().ownerVerifyDetInfo(SPUtils.getInstance().getString("user_id"));
    }

    @Override
    protected void initListener() {
        // The right-hand title text "客服" (customer service) is made visible and, with the back
        // button, gets this activity as click listener; otherViewClick handles both ids.
        tvTitle.setText("认证信息");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("客服");
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_verify_owner_info;
    }


    @Override
    protected void otherViewClick(View view) {

        // Back closes the screen; the customer-service text opens ClientServiceActivityZY. Other
        // ids fall through with no action.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent mIntent = new Intent();
                mIntent.setClass(this, ClientServiceActivityZY.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Uses the shared loading dialog with the text "加载中" (loading).
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucOwnerInfo(OwnerInfo ownerInfo) {

        // The avatar path comes from SPUtils under Sign.PATH_IAMGE, not from ownerInfo. The "/"
        // joins that relative path onto the base URL, e.g. base + "/" + "a/b.jpg".
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/" + SPUtils.getInstance().getString(Sign.PATH_IAMGE))
                .apply(ImageUtils.getRequestOptions()).into(tvUserAvator);
        // Name and phone each go into two views: the header pair and the detail-line pair.
        tvUserName.setText(ownerInfo.getEmpName());
        tvUserPhone.setText(ownerInfo.getPhoneNum());
        tvUserNameLine.setText(ownerInfo.getEmpName());
        tvUserPhoneLine.setText(ownerInfo.getPhoneNum());

        // Front (Z) and back (F) ID-card images use the same base-URL join as the avatar, with the
        // longer request options.
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/" + ownerInfo.getPositiveIdCard())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivIdCardZ);
        Glide.with(this).load(UrlHelper.BASE_IMG_URL + "/" + ownerInfo.getBackIdCard())
                .apply(ImageUtils.getRequestOptionsLittleLong()).into(ivIdCardF);

        // One listener serves both card images and picks the image by view id; ownerInfo is
        // captured so the URL matches what was loaded.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageUrl = "";
                switch (v.getId()) {
                    case R.id.iv_idCard_Z:
                        // Stores the drawable currently shown in the static
                        // ImageUtils.mShowBitmap. The matching URL travels separately as the
                        // "bitmapUri" extra.
                        ImageUtils.mShowBitmap = ivIdCardZ.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + "/" + ownerInfo.getPositiveIdCard();
                        break;
                    case R.id.iv_idCard_F:
                        ImageUtils.mShowBitmap = ivIdCardF.getDrawable();
                        imageUrl = UrlHelper.BASE_IMG_URL + "/" + ownerInfo.getBackIdCard();
                        break;
                }
                Log.i("hleng", "imageUrl" + imageUrl);
                Intent mIntent = new Intent(OwnerVerifyInfoActivityZY.this, LookBitMapActivity.class);
                mIntent.putExtra("bitmapUri", imageUrl);
                startActivity(mIntent);
            }
        };
        // Listeners are attached only after a successful load, so the cards do nothing when tapped
        // before data arrives or after Fail.
        ivIdCardZ.setOnClickListener(listener);
        ivIdCardF.setOnClickListener(listener);
    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's failure message as a toast; the views keep their layout defaults.
        toast(msg);
    }
}
