/*
 * Sends the phone-code request through the shared httpService on RxJava's IO scheduler and
 * delivers the outcome on the Android main thread to an UpdatePwdInfohint callback, which
 * UpdatePwdPresent implements. Each call opens its own subscription, and that subscription is not
 * stored here.
 */
package com.quavifen.yjzhiyun.mvp.update_pwd;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePwdModel extends BaseModel {

    public void getPhoneCode(String mobile, final UpdatePwdInfohint infohint) {
        httpService.getPhoneCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhoneCode>() {
                    // BaseObserver chooses between these two hooks: success forwards the parsed
                    // PhoneCode unchanged, while failure forwards only errorMsg and drops
                    // errorCode.
                    @Override
                    protected void onSuccees(PhoneCode phoneCode) throws Exception {
                        infohint.sucEvent(phoneCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infohint.failInfo(errorMsg);
                    }
                });
    }


    /**
     * P层状态回调接口
     */
    public interface UpdatePwdInfohint {
        void sucEvent(PhoneCode phoneCode);

        void failInfo(String mes);
    }
}
