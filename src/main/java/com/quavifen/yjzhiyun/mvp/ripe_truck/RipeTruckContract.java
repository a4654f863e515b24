/*
 * Declares the view and presenter roles for a list of followed drivers, which is loaded through
 * attentionOwnerToDriver. It also covers a publish action that reports through sucEvent and
 * eventFail.
 */
package com.quavifen.yjzhiyun.mvp.ripe_truck;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

/**
 * 熟车层
 */
public interface RipeTruckContract {

    interface RipeTruckView extends IView {

        /**
         * The boolean is the flag that was passed to attentionOwnerToDriver, handed back
         * unchanged.
         */
        void sucAttentionOwnerToDriver(ArrayList<AttentionDriver.ListBean> resList, boolean isLoadMore);

        void Fail(String msg, boolean isLoadMore);

        void sucEvent(String msg);

        void eventFail(String msg, int reqCode);

        void startRefresh(boolean isRefreshing);
    }

    interface RipeTruckPresent extends IPresenter<RipeTruckView> {

        void attentionOwnerToDriver(String account, String token, int reqCode, String ownerId, String driverId, boolean isLoadMore);

        void publishToKnow(String account, String token, boolean isPublish, String string, int reqCode);

    }

}
