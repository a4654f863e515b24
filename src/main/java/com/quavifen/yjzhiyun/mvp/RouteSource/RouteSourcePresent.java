/*
 * Presenter that passes route queries to RouteSourceModel with itself as callback and relays each
 * outcome to the view. The route query path leaves the loading dialog alone and passes isRefresh
 * on so the view can end its refresh or load-more, while the other success and failure paths hide
 * the dialog first.
 */
package com.quavifen.yjzhiyun.mvp.RouteSource;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RouteSourcePresent extends BasePresenter<RouteSourceContract.RouteSouceView, RouteSourceModel> implements RouteSourceContract.RouteSoucePresent, RouteSourceModel.FindInfohint {
    private RouteSourceModel routeSourceModel;

    public RouteSourcePresent(RouteSourceModel routeSourceModel) {
        this.routeSourceModel = routeSourceModel;
    }


    @Override
    public void findRouteSouce(String token, int reqCode, String startPlace, String endPlace, boolean isRefresh) {
        routeSourceModel.findRouteSouce(token, reqCode, startPlace, endPlace, isRefresh, this);
    }


    //查询常用路线
    @Override
    public void sucFindRouteSouce(List<SupplyList.ListBean> listBean, boolean isRefresh, int reqCode) {
        // The list is cast to ArrayList for the view, so the list from the model must be an
        // ArrayList instance.
        mView.sucFindRouteSouce((ArrayList<SupplyList.ListBean>) listBean, isRefresh);
    }

    @Override
    public void failInfo(int reqCode, String msg, boolean isRefresh) {
        mView.Fail(msg, reqCode, isRefresh);
    }

    //其他成功
    @Override
    public void sucEvent(String s, int reqCode) {
        mView.hideLoadingDialog();
        mView.sucEvent(s, reqCode);
    }

    //其他失败
    @Override
    public void failEvent(String msg, int reqCode) {
        mView.hideLoadingDialog();
        mView.failEvent(msg, reqCode);
    }

    @Override
    public void start() {

    }

}
