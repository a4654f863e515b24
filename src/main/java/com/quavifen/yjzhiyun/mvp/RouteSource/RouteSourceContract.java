/*
 * Declares the view and presenter roles for searching route supplies between a start and an end
 * place, with refresh or load-more results and separate callbacks for other requests told apart by
 * a request code.
 */
package com.quavifen.yjzhiyun.mvp.RouteSource;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface RouteSourceContract {
    interface RouteSouceView extends IView {
        void Fail(String msg, int requestCode, boolean isRefresh);//查询路線请求失败

        void startRefresh(boolean isRefresh);//關閉刷新或者加載
        void failEvent(String msg, int requestCode);//其他失败

        void sucFindRouteSouce(ArrayList<SupplyList.ListBean> listBean, boolean isRefresh);//查询路線成功

        void sucEvent(String s, int reqCode);//其他成功
    }

    interface RouteSoucePresent extends IPresenter<RouteSouceView> {
        /**
         * The int argument comes back to the view as the request code in Fail.
         */
        void findRouteSouce(String accessToken, int pageNumber, String startPlace, String endPlace, boolean isRefresh);


    }

}
