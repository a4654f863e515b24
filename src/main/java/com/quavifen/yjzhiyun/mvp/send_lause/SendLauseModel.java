/*
 * Sends the two submission requests through the inherited httpService and reports each outcome to
 * the SendLauseInfohint passed with the call. Each request is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so the callbacks can update the UI directly.
 * Failures carry only the server message plus the caller's reqCode.
 */
package com.quavifen.yjzhiyun.mvp.send_lause;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.LoadLause;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SendLauseModel extends BaseModel {


    /**
     * All eight form values go to httpService unchanged with no checks here; reqCode is kept only
     * for the failure callback.
     */
    public void sendLauseForLoading(String userId, String transportTypeId, String transportWeight, String transportCapacity, String transportStartLocationAddr, String transportEndLocationAddr, String transportContact, String transportRemark, int reqCode, final SendLauseInfohint Infohint) {
        httpService.sendLauseForLoading(userId,transportTypeId,transportWeight,transportCapacity,transportStartLocationAddr,transportEndLocationAddr,transportContact,transportRemark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoadLause>() {

                    @Override
                    protected void onSuccees(LoadLause loadLause) throws Exception {
                        Infohint.sucSendLoading(loadLause);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // The numeric code from BaseObserver is dropped; the hint sees the message
                        // and the reqCode given to this method.
                        Infohint.failEvent(msg, reqCode);
                    }


                });
    }

    public void sendLauseForLauseInfo(String userId, int reqCode, final SendLauseInfohint Infohint) {
        httpService.sendLauseForLauseInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {

                    @Override
                    protected void onSuccees(BasicBean mainBeans) throws Exception {
                        // The returned BasicBean is not inspected; any success yields the fixed
                        // Chinese "submitted successfully" text.
                        Infohint.sucSendLauseInfo("提交成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        Infohint.failEvent(msg, reqCode);
                    }


                });
    }

    public interface SendLauseInfohint {
        void sucSendLoading(LoadLause loadLause);

        void sucSendLauseInfo(String info);

        void failEvent(String errorMsg, int requstCode);
    }
}
