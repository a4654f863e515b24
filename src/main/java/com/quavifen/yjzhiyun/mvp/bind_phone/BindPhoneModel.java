package com.quavifen.yjzhiyun.mvp.bind_phone;

import com.quavifen.yjzhiyun.bean.PhoneCode;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneModel extends BaseModel {

    /**
     * For reqCode 2, a success calls sucEvent(result, 2) and a failure calls failInfo(message, 2);
     * the value is never inspected here.
     */
    public void bindPhoneNum(String phone, String newpWd, final int reqCode, final UpdatePwdInfohint infoHint) {
        httpService.bindPhoneNum(phone, newpWd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccees(String result) throws Exception {
                        infoHint.sucEvent(result, reqCode);
                    }

                    @Override
                    protected void onFailure(int errCode, String message) throws Exception {
                        infoHint.failInfo(message, reqCode);
                    }
                });
    }
    /**
     * This method shares failInfo with bindPhoneNum, so reqCode is the only way a caller can tell
     * a code failure from a bind failure.
     */
    public void getPhoneCode(String phone, final int reqCode, final UpdatePwdInfohint infohint) {
        httpService.getPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhoneCode>() {
                    @Override
                    protected void onSuccees(PhoneCode code) throws Exception {
                        infohint.sucPhoneCode(code, reqCode);

                    }

                    @Override
                    protected void onFailure(int errCode, String message) throws Exception {
                        infohint.failInfo(message, reqCode);
                    }
                });
    }
    /**
     * BindPhonePresent implements this interface and passes itself in as the callback for both
     * requests.
     */
    public interface UpdatePwdInfohint {

        void sucEvent(String result, int i);

        void failInfo(String message, int i);

        void sucPhoneCode(PhoneCode code, int i);
    }
}
