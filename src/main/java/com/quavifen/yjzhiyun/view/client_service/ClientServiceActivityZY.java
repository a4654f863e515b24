/*
 * Screen listing the customer-service phone, WeChat and QQ contacts, filled in by a presenter
 * request started from initListener. When the request succeeds, sucGetServeiceInfo fills the
 * labels and stores the phone number and the response object. Later clicks read those two fields.
 * Tapping a QQ or WeChat icon opens ShowPhoteActivityZY with an image URL built from the response.
 * Tapping the phone icon goes through a confirm PromptDialog, then a CALL_PHONE permission check
 * with EasyPermissions, then an ACTION_CALL intent.
 */
package com.quavifen.yjzhiyun.view.client_service;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.A41DTO;
import com.quavifen.yjzhiyun.mvp.serveiceInfo.ServeiceInfoContract;
import com.quavifen.yjzhiyun.mvp.serveiceInfo.ServeiceInfoModel;
import com.quavifen.yjzhiyun.mvp.serveiceInfo.ServeiceInfoPresent;
import com.quavifen.yjzhiyun.view.ShowPhoteActivityZY;
import com.quavifen.yjzhiyun.view.dialog.ClientServiceDialog;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ClientServiceActivityZY extends ZYBaseRActivity<ServeiceInfoContract.ServeiceInfoPresent> implements EasyPermissions.PermissionCallbacks, ServeiceInfoContract.ServeiceInfoView {

    /**
     * Request code that ties the CALL_PHONE request to the EasyPermissions callbacks; both
     * callbacks ignore any other code.
     */
    private static final int PERMISSIONS_CALL = 1000;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_phone_time)
    TextView tv_phone_time;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_weixin_time)
    TextView tv_weixin_time;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qq_time)
    TextView tv_qq_time;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_client_service_phone)
    ImageView ivClientServicePhone;
    @BindView(R.id.iv_client_service_wechat)
    ImageView ivClientServiceWechat;
    @BindView(R.id.iv_client_service_qq)
    ImageView ivClientServiceQq;

    private ClientServiceDialog serviceDialog;
    /**
     * Starts empty, so a call attempt before the service info arrives ends in the empty-number
     * toast instead of dialing; onPermissionsGranted reads whatever value is stored when the grant
     * comes back.
     */
    private String phone="";
    private PromptDialog promptDialog;
    /**
     * Stays null until sucGetServeiceInfo runs; the QQ and WeChat clicks test it and do nothing
     * while it is null.
     */
    private A41DTO a41DTO;

    @Override
    protected int getLayoutId() {
        return R.layout.act_client_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvTitle.setText("智运客服");
        // The info request goes out here, together with the listener setup, so the labels fill in
        // asynchronously after the screen is shown.
        getPresenter().getServeiceInfo();
        ivBtnBack.setOnClickListener(this);
        ivClientServicePhone.setOnClickListener(this);
        ivClientServiceWechat.setOnClickListener(this);
        ivClientServiceQq.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_client_service_phone:
                showCallDialog();
                break;
            case R.id.iv_client_service_qq:
                // Guards the getter calls below against a click that comes before the service info
                // has loaded.
                if (a41DTO == null) break;
                Intent intent_qq = new Intent();
                intent_qq.setClass(this, ShowPhoteActivityZY.class);
                intent_qq.putExtra("type", "qq");
                // The DTO holds a path that is joined onto BASE_URL; the "type" extra tells the
                // target screen whether the image is for QQ or WeChat.
                intent_qq.putExtra("erweima", UrlHelper.BASE_URL + a41DTO.getA4129());
                startActivity(intent_qq);
                break;
            case R.id.iv_client_service_wechat:
                if (a41DTO == null) break;
                Intent intent_wechat = new Intent();
                intent_wechat.setClass(this, ShowPhoteActivityZY.class);
                intent_wechat.putExtra("type", "wechat");
                intent_wechat.putExtra("erweima", UrlHelper.BASE_URL + a41DTO.getA4128());
                startActivity(intent_wechat);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the CALL_PHONE request code started from applyPermissionsCamera leads to dialing.
        if (PERMISSIONS_CALL == requestCode) {
            callPhone(phone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PERMISSIONS_CALL == requestCode) {
            toast("请授权拨打电话");
        }
    }

    private void callPhone(String dh) {
        // Only the exact empty string is rejected here, for example the initial value of phone
        // before the service info has loaded.
        if ("".equals(dh)) {
            toast("电话号码不能为空");
        } else {
            Intent intent_phone = new Intent();
            // ACTION_CALL places the call straight away, without the dialer's confirm step, which
            // is why CALL_PHONE must be granted before this runs.
            intent_phone.setAction(Intent.ACTION_CALL);
            intent_phone.setData(Uri.parse("tel:" + dh));
            startActivity(intent_phone);
        }
    }

    /**
     * Called from the dialog's confirm button; a granted PERMISSIONS_CALL request dials through
     * onPermissionsGranted.
     */
    private void applyPermissionsCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            callPhone(phone);
        } else {
            // When permission is missing, the dial happens later in onPermissionsGranted; a
            // refusal ends in onPermissionsDenied's toast.
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }
    }

    private void showCallDialog() {
        // A new PromptDialog is built on each tap. Cancel only closes it; confirm closes it and
        // then runs the permission check.
        promptDialog = new PromptDialog(ClientServiceActivityZY.this, "拨打电话", "确定要拨打电话么？", "取消", "确定",
                new PromptDialog.DgClickListener() {
                    @Override
                    public void leftClick() {
                        promptDialog.closeDialog();
                    }

                    @Override
                    public void rightClick() {
                        promptDialog.closeDialog();
                        applyPermissionsCamera();
                    }
                });
        promptDialog.showDialog();
    }

    @Override
    protected ServeiceInfoContract.ServeiceInfoPresent onLoadPresenter() {
        return new ServeiceInfoPresent(new ServeiceInfoModel());
    }

    @Override
    public void sucGetServeiceInfo(A41DTO d) {
        // The label and the stored dial number come from the same getter, so the number shown is
        // the number called.
        tv_phone.setText(d.getA4127());
        tv_weixin.setText(d.getA4118());
        tv_qq.setText(d.getA4126());
        phone = d.getA4127();
        a41DTO = d;
    }

    @Override
    public void sucGetWorkTime(String str) {
        // One working-hours string is shared by all three contact channels.
        tv_phone_time.setText(str);
        tv_weixin_time.setText(str);
        tv_qq_time.setText(str);
    }

    @Override
    public void Fail(String str) {
        // Failure text from the presenter is shown to the user as-is.
        toast(str);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }
}
