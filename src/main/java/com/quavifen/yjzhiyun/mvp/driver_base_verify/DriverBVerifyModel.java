/*
 * Submits a driver's basic certification as a multipart request through the shared HTTP service,
 * passing along the text bodies and two file parts. The upload runs on an IO thread, and the
 * result is reported on the main thread through a callback that the presenter implements.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_verify;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DriverBVerifyModel extends BaseModel {

    public void driverBasicCertified(RequestBody username, RequestBody certno, RequestBody certtype, RequestBody codeno, RequestBody codetype,
                                     RequestBody drivername, RequestBody jobtype, RequestBody paramvalue,  MultipartBody.Part person, MultipartBody.Part qualifiedfile, RequestBody str,
                                     final DriverBVerifyInfohint infoHint){
        // The arguments are positional, so their order must match the service method's parameters
        // exactly; swapping two RequestBody values would still compile but would send the wrong
        // fields.
        httpService.driverBasicCertified(username, certno, certtype, codeno,  codetype
                ,drivername, jobtype, paramvalue,person, qualifiedfile,str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean mBasicBean) throws Exception {
                        // The BasicBean response is ignored; success always reports the same fixed
                        // message string.
                        infoHint.sucEvent("提交成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Only the message text is passed on; the numeric error code is dropped
                        // here.
                        infoHint.failInfo(msg);
                    }
                });

    }


    public interface DriverBVerifyInfohint {
        void sucEvent(String msg);

        void failInfo(String msg);

    }
}
