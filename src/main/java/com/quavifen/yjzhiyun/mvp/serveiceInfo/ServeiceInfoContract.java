/*
 * Defines the view and presenter roles for loading a service-info record and a work-time value;
 * both presenter methods take no arguments and report failures through a single Fail callback.
 */
package com.quavifen.yjzhiyun.mvp.serveiceInfo;

import com.quavifen.yjzhiyun.bean.A41DTO;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public class ServeiceInfoContract {

    public interface ServeiceInfoView extends IView {

        void sucGetServeiceInfo(A41DTO recordDTO);

        void sucGetWorkTime(String currentDateTime);

        void Fail(String msg);

    }

    public interface ServeiceInfoPresent extends IPresenter<ServeiceInfoView> {

        void getServeiceInfo();
        void getWorkTime();

    }




}
