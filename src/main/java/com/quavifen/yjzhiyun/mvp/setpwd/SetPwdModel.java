/*
 * Sends a set-password request through httpService on the RxJava IO scheduler and reports the
 * outcome on the Android main thread to the SetPwdInfohint supplied by the caller.
 */
package com.quavifen.yjzhiyun.mvp.setpwd;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetPwdModel extends BaseModel {

    /**
     * All three strings go to the server unchanged.
     */
    public void setPwd(String telphone, final String pwd, String code, final SetPwdInfohint infohint) {
        httpService.setPwd(telphone, pwd, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {


                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The whole BasicBean is passed on; the failure path keeps only the
                        // message and drops the numeric code.
                        infohint.successInfo(basicBean);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infohint.failInfo(msg);
                    }


                });
    }


    public interface SetPwdInfohint {
        void successInfo(BasicBean basicBean);
        void failInfo(String errorMsg) ;
    }

}
