/*
 * Sends login, third-party login and verification-code requests through the inherited httpService,
 * and reports each outcome through LoginInfohint, which LoginPresent implements. Every request is
 * subscribed on an IO thread and observed on the Android main thread, so callbacks run where views
 * can be touched.
 */
package com.quavifen.yjzhiyun.mvp.login;

import android.util.Log;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.bean.ThirdLoginUser;
import com.quavifen.yjzhiyun.bean.User;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel {

    /**
     * On success the server's User goes to sucLogin; on failure the caller's reqTag and the server
     * message go to failInfo.
     */
    public void login(String account, String pwd, int reqTag, final LoginInfohint infoHint) {
        httpService.login(account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    protected void onSuccees(User user) throws Exception {
                        infoHint.sucLogin(user);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqTag, msg);

                    }

                });
    }

    public void thirdLogin(String thirdKey, String token, String openId, String name, String icon, String SourceType, final LoginInfohint infoHint) {
        ThirdLoginUser thirdLoginUser = new ThirdLoginUser();
        thirdLoginUser.setHearImg(icon);
        thirdLoginUser.setToken(token);
        thirdLoginUser.setOpenId(openId);
        thirdLoginUser.setName(name);
        thirdLoginUser.setSourceType(SourceType);
        // The third-party identity is checked by the server with the same six values the presenter
        // received, and success is reported as an ordinary login.
        httpService.checkThirdLogin(thirdKey, token, openId, name, icon, SourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    protected void onSuccees(User loginUser) throws Exception {
                        infoHint.sucLogin(loginUser);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Failures log the message and code under "LoginLog" and always report tag
                        // 1, the same tag LoginPresent uses for local third-party login errors.
                        Log.e("LoginLog", "errorMsg:" + msg);
                        Log.e("LoginLog", "errorMsg:" + code);
                        infoHint.failInfo(1, msg);
                    }
                });

    }

    public void getPhoneCode(String userNum, int reqTag, final LoginInfohint infohint) {
        httpService.getPhoneCode(userNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhoneCode>() {
                    @Override
                    protected void onSuccees(PhoneCode phoneCode) throws Exception {
                        // Only the code string from the response is forwarded, as the msg argument
                        // of sucEvent; LoginPresent stores it to compare with the code the user
                        // types later.
                        infohint.sucEvent(reqTag, phoneCode.getPhoneCode());
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infohint.failInfo(reqTag, msg);

                    }

                });
    }

    /**
     * Callback shared by all three requests: sucLogin for either login path, sucEvent for the
     * phone-code result with its tag, and failInfo for any failure.
     */
    public interface LoginInfohint {
        void sucLogin(User user);

        void sucEvent(int reqTag, String msg);

        void failInfo(int reqTag, String msg);
    }
}
