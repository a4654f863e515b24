/*
 * Contract for a paged route list of AttentionRoute.ListBean items. The view receives a page or a
 * failure message, each paired with the refresh flag of its request. It can also be told to start
 * refreshing.
 */
package com.quavifen.yjzhiyun.mvp.query_route;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface RouteListContract {
    interface RouteListView extends IView {
        void sucRouteList(ArrayList<AttentionRoute.ListBean> list, boolean refresh);

        void startRefresh(boolean refresh);

        void Fail(String message, boolean refresh);
    }

    interface RouteListPresent extends IPresenter<RouteListView> {
        void findMineRouteList(String limit, String page, String token, boolean refresh);
    }
}
