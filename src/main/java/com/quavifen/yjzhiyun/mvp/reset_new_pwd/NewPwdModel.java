/*
 * Sends the forgot-password and change-password requests through the inherited httpService and
 * reports each outcome to a NewPwdInfohint callback. Each request runs on the IO scheduler and
 * delivers on the Android main thread, so the callback can update the UI directly. The caller's
 * reqCode is not sent to the server. It is captured and handed back unchanged, so one callback can
 * tell the two requests apart.
 */
package com.quavifen.yjzhiyun.mvp.reset_new_pwd;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewPwdModel extends BaseModel {
    /**
     * Both pwd and confirmPwd are sent, but they are not compared here. NewPwdPresent checks that
     * they match before it calls this method.
     */
    public void setForgetNewPwd(String account, String pwd, String confirmPwd,int reqCode,NewPwdInfohint infoHint) {
        httpService.setForgetNewPwd(account,pwd, confirmPwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The response body is ignored, and only reqCode goes back to the
                        // callback.
                        infoHint.sucEvent(reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqCode,msg);
                    }
                });
    }

    public void setUpdateNewPwd(String account, String oldPwd, String pwd,String confirmPwd,int reqCode,NewPwdInfohint infoHint) {
        httpService.setUpdateNewPwd(account,oldPwd, pwd, confirmPwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infoHint.sucEvent(reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqCode,msg);
                    }
                });
    }


    public interface NewPwdInfohint {
        void sucEvent(int reqCode);

        void failInfo(int reqCode,String msg);
    }
}
