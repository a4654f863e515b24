/*
 * Runs two driver certification requests and reports each outcome to one DriverVerifyInfohint
 * listener: one fetches a driver's detail record by id, and the other submits the certification
 * form. Both requests subscribe on the IO scheduler and observe on the Android main thread, so
 * listener calls happen on the UI thread. The form call ignores the returned BasicBean and passes
 * a fixed confirmation string instead. Failures from either request pass on only the message.
 */
package com.quavifen.yjzhiyun.mvp.driver_verify;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DriverVerifyModel extends BaseModel {
    /**
     * Calls the basic detail endpoint with the given driver id. On success the DriverPubVO goes to
     * sucDriverBVerifyDetInfo, not to sucEvent.
     */
    public void DriverBVerifyDetInfo(String driverId, final DriverVerifyInfohint infoHint) {
        httpService.driverBasicDetInfo(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DriverPubVO>() {
                    @Override
                    protected void onSuccees(DriverPubVO baseEntiy) throws Exception {
                        infoHint.sucDriverBVerifyDetInfo(baseEntiy);
                    }

                    @Override
                    protected void onFailure(int errorCode, String errorMsg) throws Exception {
                        infoHint.failInfo(errorMsg);
                    }
                });
    }

    /**
     * Forwards the twenty-two form values to the service in the same order they are received.
     */
    public void driverCertified(RequestBody drivingLic, RequestBody drivingLicDate, RequestBody name, MultipartBody.Part idCardOne, RequestBody idCardNo, MultipartBody.Part idCardTwo, MultipartBody.Part drivingLicOne, MultipartBody.Part drivingLicTwo, RequestBody estimateSize, RequestBody estimateWeight, MultipartBody.Part estimateCargo, MultipartBody.Part img, RequestBody width, RequestBody height, RequestBody length, RequestBody plateNo, RequestBody licenseNo, RequestBody model, RequestBody licNums, MultipartBody.Part travelImg, MultipartBody.Part hyrefrigeratorImg, RequestBody drivingLicStartDate, int i, final DriverVerifyInfohint infoHint) {
        httpService.driverCertified(drivingLic, drivingLicDate, name, idCardOne, idCardNo, idCardTwo, drivingLicOne, drivingLicTwo, estimateSize, estimateWeight, estimateCargo, img, width, height, length, plateNo, licenseNo, model, licNums, travelImg, hyrefrigeratorImg, drivingLicStartDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The listener gets this fixed text rather than any server data, so the
                        // response body is not read here.
                        infoHint.sucEvent("认证成功");
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infoHint.failInfo(message);
                    }
                });
    }

    /**
     * Detail loads and form submissions share failInfo, so a listener cannot tell from the
     * callback which request failed.
     */
    public interface DriverVerifyInfohint {
        void sucDriverBVerifyDetInfo(DriverPubVO driverPubVO);//成功

        void sucEvent(String basicBean);//成功

        void failInfo(String message);//失败
    }
}
