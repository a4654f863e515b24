/*
 * Sends the empty-truck data to the service and reads the reply as a string map. On success the
 * values under "sourcesId", "msg" and "title" are passed to successInfo in that order; on failure
 * only the message is passed. The request runs on the io scheduler and its callbacks on the
 * Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.publish_car;

import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PublishCarModel extends BaseModel {

    public interface PublishCarInfohint {
        void successInfo(String driverId, String msg, String title);

        void failInfo(String message);
    }

    /**
     * Arguments go to publishEmptyTruck in the same order, with the callback kept for the
     * observer.
     */
    public void PublishCar(String driverId, String vehicleL, String carType,
                           String endArea, String acceptTime, String truckAreaMax, PublishCarInfohint infohint) {
        httpService.publishEmptyTruck(driverId, vehicleL, carType,
                endArea, acceptTime, truckAreaMax)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, String>>() {

                    @Override
                    protected void onSuccees(Map<String, String> info) throws Exception {
                        // Map.get returns null for any key the reply lacks, so successInfo can
                        // receive nulls.
                        infohint.successInfo(info.get("sourcesId"), info.get("msg"), info.get("title"));
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failInfo(message);
                    }

                });
    }
}
