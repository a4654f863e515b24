/*
 * The view asks the presenter to load a driver's basic details for a user string, then receives
 * either a DriverPubVO or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_info;

import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface DriverBInfoContract {
    interface DriverBInfoView extends IView {

        void sucDriverBInfo(DriverPubVO mPubVO);

        void Fail(String msg);
    }

    interface DriverBInfoPresent extends IPresenter<DriverBInfoView> {

        void DriverBVerifyDetInfo(String user);
    }
}
