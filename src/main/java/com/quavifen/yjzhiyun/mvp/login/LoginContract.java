/*
 * Declares the login screen contract: the presenter validates input and performs password,
 * verification-code, registration and third-party login, and the view receives results, failures
 * keyed by request tag, and countdown start and stop signals.
 */
package com.quavifen.yjzhiyun.mvp.login;

import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface LoginContract {

    interface LoginPresent extends IPresenter<LoginContract.LoginView> {
        //人员登陆
        void login(String userAccount, String userPwd, int reqTag);

        //获取手机验证码
        void getPhoneCode(String userAccount, int reqTag);

        //注册帐号
        void register(String userAccount, String inputAuth, int reqTag);

        //第三方登录
        void thirdDoLogin(String thirdKey, String token, String openId, String name, String icon, String SourceType);
    }

    interface LoginView extends IView {
        //登陆操作
        void sucLogin(User user);

        //获取手机验证码成功
        void sucPhoneCode(String msg);

        //注册
        void sucRegister(String msg);

        //下一步
        void nextStep();

        //请求失败
        void Fail(int reqTag, String msg);

        /**
         * LoginPresent calls this when a verification-code request tagged 1002 succeeds.
         */
        void startCount();

        void stopCount();
    }


}
