/*
 * Fetches carrier verification details for a user through the shared HTTP service and reports the
 * result through a callback interface that the presenter implements. The request runs on an IO
 * thread, and the result is delivered on the Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.carrier_info;

import com.quavifen.yjzhiyun.bean.CarrierInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarrierInfoModel extends BaseModel {
    public void carrierVerifyDetInfo(String user,final CarrierInfoInfohint infoHint){
        httpService.carrierVerifyDetInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CarrierInfo>() {
                    @Override
                    protected void onSuccees(CarrierInfo mCarrierInfo) throws Exception {
                        infoHint.sucEvent(mCarrierInfo);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Only the message text is passed on; the numeric error code is dropped
                        // here.
                        infoHint.failInfo(msg);
                    }
                });

    }


    public interface CarrierInfoInfohint {
        void sucEvent(CarrierInfo mCarrierInfo);

        void failInfo(String msg);

    }
}
