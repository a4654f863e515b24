/*
 * Connects the followed-route view to AttentionRouteModel. The two list loads start the refresh
 * indicator when refresh is set and forward their results to separate view methods. Their failures
 * go to Fail along with reqCode. Deleting a followed route instead shows a loading dialog, which
 * sucEvent and failEvent both hide before passing the message on. The view must be attached before
 * any call, since both the requests and the callbacks use mView.
 */
package com.quavifen.yjzhiyun.mvp.attention_route;

import android.util.Log;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class AttentionRoutePresent extends BasePresenter<AttentionRouteContract.AttentionRouteView, AttentionRouteModel> implements AttentionRouteContract.AttentionRoutePresent, AttentionRouteModel.AttentionRouteInfohint {

    private AttentionRouteModel routeModel;

    public AttentionRoutePresent(AttentionRouteModel model) {
        routeModel = model;
    }

    @Override
    public void start() {

    }

    /**
     * Casts the model's List back to ArrayList for the view. reqCode is not passed on, because
     * this view method serves only the supply list.
     */
    @Override
    public void sucAttentionRouteSupply(List<AttentionRoute.ListBean> list, boolean refresh, int reqCode) {
        ((AttentionRouteContract.AttentionRouteView) mView).sucAttentionRouteSupply((ArrayList<AttentionRoute.ListBean>) list, refresh);
    }

    @Override
    public void sucAttentionRouteTruck(List<AttentionRoute.ListBean> list, boolean refresh, int reqCode) {

        Log.e("BasePresenter", "AttentionRoutePresent--------------sucAttentionRouteTruck------");
        ((AttentionRouteContract.AttentionRouteView) mView).sucAttentionRouteTruck((ArrayList<AttentionRoute.ListBean>) list, refresh);
    }

    @Override
    public void failInfo(int reqCode, String msg, boolean refresh) {
        mView.Fail(msg, reqCode, refresh);
    }

    @Override
    public void sucEvent(String mess) {

        // The loading dialog is shown only for deletes, so only the delete callbacks hide it.
        mView.hideLoadingDialog();
        mView.sucEvent(mess);
    }

    @Override
    public void failEvent(String msg) {

        mView.hideLoadingDialog();
        mView.failEvent(msg);
    }

    @Override
    public void findSupplyByRoute(String userId, int reqCode, String pageIndex, String pageSize, boolean refresh) {
        if (refresh) {
            mView.startRefresh(true);
        }
        routeModel.findSupplyByRoute(userId, reqCode, pageIndex, pageSize, refresh, this);
    }

    @Override
    public void findTruckByRoute(String userId, int reqCode, String pageIndex, String pageSize, boolean refresh) {

        Log.e("BasePresenter", "AttentionRoutePresent--------------findTruckByRoute-----进行了请求-");

        if (refresh) {
            mView.startRefresh(true);
        }
        routeModel.findTruckByRoute(userId, reqCode, pageIndex, pageSize, refresh, this);
    }

    @Override
    public void deleteAttentionRoute(String attentionId, int reqCode) {
        // The dialog is shown before the request so that sucEvent or failEvent can close it when
        // the delete ends.
        mView.showLoadingDialog();
        routeModel.deleteAttentionRoute(attentionId, reqCode, this);
    }
}
