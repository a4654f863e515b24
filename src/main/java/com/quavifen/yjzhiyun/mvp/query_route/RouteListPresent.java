/*
 * Presenter for the route list. findMineRouteList may start the view's refresh indicator, then
 * delegates to RouteListModel with itself as the callback. sucRouteList and Fail forward results
 * and the refresh flag unchanged to mView.
 */
package com.quavifen.yjzhiyun.mvp.query_route;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class RouteListPresent extends BasePresenter<RouteListContract.RouteListView, RouteListModel>
        implements RouteListContract.RouteListPresent, RouteListModel.RouteListInfohint {

    private RouteListModel routeListModel;

    public RouteListPresent(RouteListModel routeListModel) {
        this.routeListModel = routeListModel;
    }

    @Override
    public void findMineRouteList(String limit, String page, String token, boolean isRefresh) {
        // Only a refresh request starts the indicator; a request with isRefresh false leaves it
        // untouched.
        if (isRefresh) {
            mView.startRefresh(true);
        }
        // The flag travels through the model and returns in the callback, so the view can match
        // the response to its request.
        routeListModel.findMineRouteList(limit, page, token, isRefresh, this);
    }

    @Override
    public void sucRouteList(ArrayList<AttentionRoute.ListBean> list, boolean isRefresh) {
        mView.sucRouteList(list, isRefresh);
    }

    @Override
    public void Fail(String message, boolean isRefresh) {
        mView.Fail(message, isRefresh);
    }

    @Override
    public void start() {

    }


}
