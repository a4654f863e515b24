/*
 * Pairs a view and presenter for fetching driver verification details: the presenter takes a
 * token, and results return through the view's two callbacks.
 */
package com.quavifen.yjzhiyun.mvp.driver_info;

import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface DriverInfoContract {

    interface DriverInfoView extends IView {
        void sucDriverInfo(DriverInfo basicBean);//成功

        void Fail(String message);//失败
    }

    interface DriverInfoPresent extends IPresenter<DriverInfoView> {
        void driverVerifyDetInfo(String token);
    }
}
