/*
 * Collects a password and its confirmation and sends them to the presenter, either as a
 * forgotten-password reset or as a change for the logged-in user. initListener reads the mode and
 * the phone from the intent, then relabels both fields with hints. The title-bar action picks the
 * presenter call by mode: type 0 sends forgetSetPwd, and type 1 sends updateSetPwd with the user
 * id from SPUtils. Success shows the message and closes the screen, while failure only shows the
 * error.
 */
package com.quavifen.yjzhiyun.view.pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.mvp.reset_new_pwd.NewPwdContract;
import com.quavifen.yjzhiyun.mvp.reset_new_pwd.NewPwdModel;
import com.quavifen.yjzhiyun.mvp.reset_new_pwd.NewPwdPresent;
import com.quavifen.yjzhiyun.utils.SPUtils;

public class UpdatePwdDetActivityZY extends ZYBaseRActivity<NewPwdContract.NewPwdPresent> implements NewPwdContract.NewPwdView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    /**
     * If the intent has no "update_pwd_type" extra, it defaults to 0, which selects the
     * forgotten-password path.
     */
    private int updateType = 0;
    /**
     * Taken from the "UPDATE_PWD_PHONE" extra. It is null when the starting intent did not set it.
     */
    private String phone;

    @Override
    protected NewPwdContract.NewPwdPresent onLoadPresenter() {
        return new NewPwdPresent(new NewPwdModel());
    }

    @Override
    protected void initListener() {
        // The intent is read here rather than in initData, so mode and phone are set before any
        // click can reach otherViewClick.
        updateType = getIntent().getIntExtra("update_pwd_type", 0);
        phone = getIntent().getStringExtra("UPDATE_PWD_PHONE");
        tvTitle.setText("重置密码");
        etOldPassword.setHint("请输入密码");
        etNewPassword.setHint("确认密码");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        ivBtnBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_update_pwd_det;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_title_right://完成
                String oldPwd = etOldPassword.getText().toString().trim();
                String nePwd = etNewPassword.getText().toString().trim();
                // Any type other than 0 or 1 matches no case, so the tap sends nothing and gives
                // no feedback.
                switch (updateType) {
                    case 0://忘记重置
                        // The two trimmed field values are passed on as typed, together with the
                        // number given in this call.
                        getPresenter().forgetSetPwd(phone, oldPwd, nePwd, 1004);
                        break;
                    case 1://修改密码
                        // The user id comes from SPUtils at tap time, not from the intent.
                        getPresenter().updateSetPwd(phone, SPUtils.getInstance().getString("user_id"), oldPwd, nePwd, 1005);
                        break;
                }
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

    @Override
    public void sucNewPwd(String msg) {
        toast(msg);
        // The phone-code screen already finished itself, so this returns to whatever screen was
        // open before it.
        finish();
    }

    @Override
    public void Fail(String err_msg) {
        // The screen stays open, so the user can edit both fields and tap again.
        toast(err_msg);
    }
}
