/*
 * Wraps two service calls: requesting an SMS code for a phone number, and submitting phone,
 * password, code and id. Both are subscribed on the io scheduler and observed on the Android main
 * thread. The code request reports through UpdatePwdInfohint. On success it echoes the caller's
 * reqTag, so one callback can tell several requests apart. On failure it passes both code and
 * message.
 */
package com.quavifen.yjzhiyun.mvp.owner_verify;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OwnerVerifyModel extends BaseModel {

    /**
     * reqTag is the caller's own number, returned unchanged.
     */
    public interface UpdatePwdInfohint {
        void sucEvent(int reqTag);
        void failInfo(int code, String message);
    }

    //获取验证码
    public void getPhoneCode(String phone, int reqTag, UpdatePwdInfohint updatePwdInfohint) {
        // Only the phone is sent; the returned PhoneCode is not read.
        httpService.getPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhoneCode>() {
                    @Override
                    protected void onSuccees(PhoneCode info) throws Exception {

                        // For example, a caller passing reqTag 2 gets sucEvent(2) back on success.
                        updatePwdInfohint.sucEvent(reqTag);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        updatePwdInfohint.failInfo(code, message);
                    }

                });
    }

    // 修改
    public void UpdatePwdPwd(String phone, String password, String yzm, String tranId, UpdatePwdInfohint updatePwdinfohint) {
        // The four values go to updatePwd in the order given.
        httpService.updatePwd(phone, password, yzm, tranId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean info) throws Exception {

                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {

                    }

                });
    }
}
