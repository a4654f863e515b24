/*
 * Validates login-screen input, starts requests on LoginModel and turns the results into view
 * updates and saved login state. login, getPhoneCode and thirdDoLogin record the account in
 * userAccount before any response arrives, and sucLogin reads it back, where a null value marks a
 * third-party login. getPhoneCode stores the returned code, which register later compares with the
 * user's input without making another request.
 */
package com.quavifen.yjzhiyun.mvp.login;

import android.text.TextUtils;
import android.util.Log;

import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.inter.BasePresenter;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;

public class LoginPresent extends BasePresenter<LoginContract.LoginView, LoginModel>
        implements LoginContract.LoginPresent, LoginModel.LoginInfohint {
    private LoginModel loginModel;
    /**
     * Every view call in this class goes through this field, which is set once in the constructor.
     */
    private LoginContract.LoginView loginView;
    /**
     * Null until a code request succeeds with tag 1002, then holds the code from the server's
     * response.
     */
    private String phone_Code;
    private String userAccount;
    private String userPwd;

    public LoginPresent(LoginModel loginModel, LoginContract.LoginView loginView) {
        this.loginModel = loginModel;
        this.loginView = loginView;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String userAccount, String userPwd, int reqTag) {
        // Stored before validation, so even a rejected attempt leaves a non-null account, which
        // sucLogin treats as a password login.
        this.userAccount = userAccount;
        this.userPwd = userPwd;
        if (KeyUtil.isEmpty(userAccount)) {
            loginView.Fail(reqTag, "请输入手机号码");
            return;
        } else if (!KeyUtil.isMobileNO(userAccount)) {
            loginView.Fail(reqTag, "手机号码格式不正确,请重新输入");
            return;
        } else if (KeyUtil.isEmpty(userPwd)) {
            loginView.Fail(reqTag, "请输入密码");
            return;
        }
        loginView.showLoadingDialog();
        loginModel.login(userAccount, userPwd, reqTag, this);
    }

    @Override
    public void sucLogin(User user) {
        // thirdDoLogin clears userAccount before its request, so null here means the third-party
        // path; password logins save the typed account and password.
        if (userAccount != null) {
            SPUtils.getInstance().put("is_login", true);
            SPUtils.getInstance().put("user_id", user.getUserId());
            SPUtils.getInstance().put("user_account", userAccount);
            SPUtils.getInstance().put("user_pwd", userPwd);
            SPUtils.getInstance().put(Sign.PATH_IAMGE, user.getHeadImg());
            loginView.hideLoadingDialog();
            loginView.sucLogin(user);
        } else {
            // The nickname is saved as the account and an empty string as the password.
            userAccount = user.getNickName();
            userPwd = "";
            SPUtils.getInstance().put("is_login", true);
            SPUtils.getInstance().put("user_id", user.getUserId());
            SPUtils.getInstance().put("user_account", userAccount);
            SPUtils.getInstance().put("user_pwd", userPwd);
            SPUtils.getInstance().put(Sign.PATH_IAMGE, user.getHeadImg());
            loginView.hideLoadingDialog();
            loginView.sucLogin(user);
        }
    }

    @Override
    public void sucEvent(int reqTag, String msg) {
        loginView.hideLoadingDialog();
        // Tags other than 1002 and 1003 only close the dialog.
        switch (reqTag) {
            // phone code request
            case 1002:
                loginView.startCount();
                phone_Code = msg;
                loginView.sucPhoneCode("验证码已经发送到您的手机，请注意查收");
                // Saves the number last passed to getPhoneCode or login.
                SPUtils.getInstance().put("user_account", userAccount);
                break;
            // register request
            case 1003:
                loginView.sucRegister("注册成功");
                break;
        }
    }

    @Override
    public void failInfo(int reqTag, String msg) {
        loginView.hideLoadingDialog();
        loginView.Fail(reqTag, msg);
    }

    @Override
    public void thirdDoLogin(String thirdKey, String token, String openId, String name, String icon, String SourceType) {
        // Only whether a token exists is logged, masked as "***", never its value.
        Log.i("LoginLog", "token" + (TextUtils.isEmpty(token) ? "" : "***"));
        Log.i("LoginLog", "id" + openId);
        Log.i("LoginLog", "name" + name);
        Log.i("LoginLog", "icon" + icon);
        boolean checkLogin = true;
        if (TextUtils.isEmpty(token)) {
            checkLogin = false;
            Log.w(LoginContract.LoginPresent.class.getSimpleName(), "未获取授权");
        }
        if (TextUtils.isEmpty(openId)) {
            checkLogin = false;
            Log.w(LoginContract.LoginPresent.class.getSimpleName(), "未获取用户id");
        }
        // Both token and openId must be non-empty; otherwise no request is made and the failure is
        // reported locally with tag 1.
        if (checkLogin) {
            userAccount = null;
            loginModel.thirdLogin(thirdKey, token, openId, name, icon, SourceType, this);
        } else {
            String msg = "";
            // "01" is the WeChat source type
            if (SourceType.equals("01")) {
                msg = "微信登录错误";
            } else {
                msg = "QQ登录错误";
            }
            loginView.Fail(1, msg);
        }
    }

    @Override
    public void getPhoneCode(String userAccount, int reqTag) {
        // Remembered so the code-success branch in sucEvent can save this number.
        this.userAccount = userAccount;
        if (KeyUtil.isEmpty(userAccount)) {
            loginView.Fail(reqTag, "请输入手机号码");
            return;
        } else if (!KeyUtil.isMobileNO(userAccount)) {
            loginView.Fail(reqTag, "手机号码格式不正确,请重新输入");
            return;
        }
        loginView.showLoadingDialog();
        loginModel.getPhoneCode(userAccount, reqTag, this);
    }

    @Override
    public void register(String userAccount, String inputCode, int reqTag) {
        if (KeyUtil.isEmpty(userAccount)) {
            loginView.Fail(reqTag, "请输入手机号码");
            return;
        } else if (!KeyUtil.isMobileNO(userAccount)) {
            loginView.Fail(reqTag, "手机号码格式不正确,请重新输入");
            return;
        } else if (KeyUtil.isEmpty(inputCode)) {
            loginView.Fail(reqTag, "请输入验证码");
            return;
        } else if (!inputCode.equals(phone_Code)) {
            loginView.Fail(reqTag, "验证码输入不正确,请重新输入");
            return;
        }
        // No registration request is made here; a matching code only moves the view to its next
        // step.
        loginView.nextStep();
    }

}
