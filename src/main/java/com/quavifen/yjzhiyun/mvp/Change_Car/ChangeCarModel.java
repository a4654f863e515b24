/*
 * Uploads the vehicle change form through httpService as one multipart request and reports the
 * outcome to a ChangeCarInfohint. The request is subscribed on RxJava's IO scheduler and observed
 * on Android's main thread, so both callbacks run on the UI thread.
 */
package com.quavifen.yjzhiyun.mvp.Change_Car;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChangeCarModel extends BaseModel {
    public interface ChangeCarInfohint {
        void sucEvent(String s);

        void failInfo(String msg);
    }

    public void ChangeCar(
            RequestBody driverId, RequestBody carId,
            MultipartBody.Part
                    licenseFaceUrl, MultipartBody.Part licenseReverseUrl,
            RequestBody licenseVehicleNo,
            RequestBody licenseVehicleColor,
            RequestBody licenseVehicleCategory, RequestBody licenseLoadNumber,
            RequestBody carBrand, RequestBody carModel,
            RequestBody carOilPlateNum,
            MultipartBody.Part carFrontUrl, MultipartBody.Part carSideUrl,
            RequestBody token, int type, ChangeCarInfohint infohint) {
        // Arguments are forwarded by position, so their order must match the parameter list of
        // driverCarChange; swapping two RequestBody arguments would still compile but send the
        // wrong fields.
        httpService.driverCarChange(driverId, carId, licenseFaceUrl, licenseReverseUrl,
                licenseVehicleNo, licenseVehicleColor, licenseVehicleCategory, licenseLoadNumber
                , carBrand, carModel, carOilPlateNum, carFrontUrl, carSideUrl
                , token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The returned BasicBean is not read; success is reported with a fixed
                        // text meaning the car change succeeded.
                        infohint.sucEvent("换车成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infohint.failInfo(msg);
                    }
                });
    }
}
