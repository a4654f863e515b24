/*
 * The view asks the presenter to load carrier details for a user string, then receives either a
 * CarrierInfo or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.carrier_info;

import com.quavifen.yjzhiyun.bean.CarrierInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface CarrierInfoContract {
    interface CarrierInfoView extends IView {
        void sucCarrierInfo(CarrierInfo mCarrierInfo);

        void Fail(String msg);
    }

    interface CarrierInfoPresent extends IPresenter<CarrierInfoView> {
        void carrierVerifyDetInfo(String user);
    }
}
