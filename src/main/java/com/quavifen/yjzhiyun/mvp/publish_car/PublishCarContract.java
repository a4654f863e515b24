/*
 * Declares the view and presenter roles for publishing an empty truck. The presenter takes driver
 * id, vehicleL, car type, end area, accept time and truckAreaMax, and the view gets three strings
 * on success or a message on failure.
 */
package com.quavifen.yjzhiyun.mvp.publish_car;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface PublishCarContract {
    interface PublishCarView extends IView {
        void Fail(String message);
        void sucPublishCar(String driverId,String tranId, String mAcceptTime);
    }

    interface PublishCarPresent extends IPresenter<PublishCarView> {

        // 发布空车
        void PublishCar(String driverId, String vehicleL, String carType,
                        String endArea, String acceptTime, String truckAreaMax);

    }

}
