/*
 * Lets a newly registered user set a login password, then logs in with it and routes by user type.
 * The confirm click reads the phone number from the launching intent and both password fields,
 * then calls SetPwdPresent.setpwd. sucSetPwd calls a separate LoginPresent with the saved phone
 * and the second field, and finishes with RESULT_OK. sucLogin writes the user's details to SPUtils
 * and starts either the role selection screen or ZYMainActivity, also starting LocationService for
 * type 03. The activity therefore acts as the view for two presenters.
 */
package com.quavifen.yjzhiyun.view.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.mvp.login.LoginContract;
import com.quavifen.yjzhiyun.mvp.login.LoginModel;
import com.quavifen.yjzhiyun.mvp.login.LoginPresent;
import com.quavifen.yjzhiyun.mvp.setpwd.SetPwdContract;
import com.quavifen.yjzhiyun.mvp.setpwd.SetPwdModel;
import com.quavifen.yjzhiyun.mvp.setpwd.SetPwdPresent;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectRoleActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

//注册后密码设置界面
public class SetPwdActivityZY extends ZYBaseRActivity<SetPwdContract.SetPwdPresent> implements SetPwdContract.SetPwdView, LoginContract.LoginView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_login_pwd1)
    EditText etLoginPwd1;
    @BindView(R.id.btn_confrim)
    Button btnConfrim;

    /**
     * Second presenter, used for the login step. It is built after super.onCreate with this
     * activity as its view, so its results arrive in sucLogin and the LoginView callbacks below.
     */
    private LoginPresent loginPresent;

    /**
     * Filled at confirm time so sucSetPwd can log in with the same phone and password; both stay
     * empty strings until then.
     */
    private String userAccount1 = "", pwds = ""; //保存账户和密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresent = new LoginPresent(new LoginModel(), SetPwdActivityZY.this);
    }

    @Override
    protected SetPwdContract.SetPwdPresent onLoadPresenter() {
        return new SetPwdPresent(new SetPwdModel());
    }

    @Override
    protected void initListener() {
        ivBtnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置登录密码");
        ivBtnBack.setOnClickListener(this);
        btnConfrim.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setlogin_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                // Going back reports RESULT_OK, the same result as a successful password set.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_confrim:
                // The phone sent to setpwd and the account kept for login both come from the
                // intent extra "phone"; without that extra, both are null.
                String phone = getIntent().getStringExtra("phone");
                userAccount1 = getIntent().getStringExtra("phone");
                // Despite its name, name holds the first password field and pwd the second; only
                // the second is kept in pwds for the login.
                String name = etLoginPwd.getText().toString().trim();
                String pwd = etLoginPwd1.getText().toString().trim();
                pwds = etLoginPwd1.getText().toString().trim();

                getPresenter().setpwd(phone, name, pwd); //在presenter中调用model的方法，设置密码
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoadingDialog() {
super.showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        super.dismissDialog();
    }

    @Override
    public void sucSetPwd(String msg) {
        toast(msg);
        // Login is requested with the stored phone, the second password and the code 1001. The
        // activity then finishes without waiting for sucLogin.
        loginPresent.login(userAccount1, pwds, 1001); //登录接口
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }


    @Override
    public void sucLogin(User user) {

        //登录成功后的处理
        toast("登录成功");

        Intent intent = new Intent();
        String type = user.getUserType();
        //保存信息
        String empName = user.getEmpName(); //姓名
        String nickName = user.getNickName(); //nickName
        String score = user.getScore(); //score

        // These five keys are written for every user type before the branch.
        SPUtils.getInstance().put("user_name", empName);  //保存姓名
        SPUtils.getInstance().put("user_role_type", type);  //保存用户类型
        SPUtils.getInstance().put("nick_name", nickName);  //保存昵称
        SPUtils.getInstance().put("score", score);  //保存积分
        SPUtils.getInstance().put("user_phone", userAccount1);  //保存手机号(ETC服务的用户名)
        // Type 0 stores is_verify false and goes to SelectRoleActivityZY. Types 01, 02 and 03
        // store is_verify true plus the certified name, phone and ID card number, then go to
        // ZYMainActivity; 03 also starts location. Type 04 stores only is_verify true and the
        // audit state.
        switch (type) {
            case "0": //未认证
                //  未认证直接进入系统设置选择角色界面；
                intent.setClass(SetPwdActivityZY.this, SelectRoleActivityZY.class);
                SPUtils.getInstance().put("is_verify", false);  //未完成验证
                SPUtils.getInstance().put("role_certified_status", user.getAuditState());  //保存认证状态
                break;
            case "01": //业主
                SPUtils.getInstance().put("is_verify", true);  //完成验证
                SPUtils.getInstance().put("role_certified_status", user.getAuditState());  //保存认证状态
                SPUtils.getInstance().put("role_certified_name", user.getEmpName());  //保存姓名
                SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());  //保存电话
                SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());  //保存身份证号
                intent.setClass(SetPwdActivityZY.this, ZYMainActivity.class);
                break;
            case "02": //平台
                SPUtils.getInstance().put("is_verify", true);  //完成验证
                SPUtils.getInstance().put("role_certified_status", user.getAuditState());  //保存认证状态
                SPUtils.getInstance().put("role_certified_name", user.getEmpName());  //保存姓名
                SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());  //保存电话
                SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());  //保存身份证号
                intent.setClass(SetPwdActivityZY.this, ZYMainActivity.class);
                break;
            case "03": //司机
                SPUtils.getInstance().put("is_verify", true);  //完成验证
                SPUtils.getInstance().put("role_certified_status", user.getAuditState());  //保存认证状态
                SPUtils.getInstance().put("role_certified_name", user.getEmpName());  //保存姓名
                SPUtils.getInstance().put("role_certified_phone", user.getPhoneNum());  //保存电话
                SPUtils.getInstance().put("role_certified_cardid", user.getDirIdCard());  //保存身份证号
                intent.setClass(SetPwdActivityZY.this, ZYMainActivity.class);
                startLocationService(user);
                break;
            case "04": //运营集团
                SPUtils.getInstance().put("is_verify", true);  //完成验证
                SPUtils.getInstance().put("role_certified_status", user.getAuditState());  //保存认证状态
                intent.setClass(SetPwdActivityZY.this, ZYMainActivity.class);

                break;
            default:
                break;
        }
        startActivity(intent);
        finish();
    }

    /**
     * Builds an explicit intent for LocationService and also sets the action string before
     * starting the service.
     */
    private void startLocationService(User user) {
        //开启定位服务
        Intent locatioIntent = new Intent(this, LocationService.class);
        locatioIntent.setAction("android.intent.action.LocationService");
        startService(locatioIntent);
    }


    /**
     * The remaining LoginView callbacks have empty bodies, so a login failure reported through
     * Fail(int, String) shows nothing on this screen.
     */
    @Override
    public void Fail(int errorCode, String msg) {

    }

    @Override
    public void nextStep() {

    }

    @Override
    public void sucPhoneCode(String phoneCode) {

    }

    @Override
    public void sucRegister(String message) {

    }

    @Override
    public void startCount() {

    }

    @Override
    public void stopCount() {

    }
}
