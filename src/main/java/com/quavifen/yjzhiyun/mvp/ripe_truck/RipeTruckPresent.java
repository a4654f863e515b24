/*
 * Connects the followed-driver screen to RipeTruckModel and passes itself as the model callback.
 * List loads show the refresh indicator only when isRefreshing is set. The presenter never calls
 * startRefresh(false) and leaves that to the view. Publishing wraps the request in a loading
 * dialog, which the presenter hides on either outcome.
 */
package com.quavifen.yjzhiyun.mvp.ripe_truck;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 熟车层
 */
public class RipeTruckPresent extends BasePresenter<RipeTruckContract.RipeTruckView, RipeTruckModel> implements RipeTruckContract.RipeTruckPresent, RipeTruckModel.RipeTruckInfohint {

    private RipeTruckModel ripeTruckModel;

    public RipeTruckPresent(RipeTruckModel ripeTruckModel) {
        this.ripeTruckModel = ripeTruckModel;
    }

    @Override
    public void start() {
    }

    @Override
    public void attentionOwnerToDriver(String account, String token, int reqCode, String ownerId, String driverId, boolean isRefreshing) {
        if (isRefreshing) {
            mView.startRefresh(true);
        }
        ripeTruckModel.attentionOwnerToDriver(account, token, reqCode, ownerId, driverId, isRefreshing, this);

    }

    @Override
    public void publishToKnow(String account, String token, boolean isPublish, String string, int reqCode) {
        // The loading dialog shown here is hidden in sucEvent or eventFail, whichever one the
        // model calls.
        mView.showLoadingDialog();
        ripeTruckModel.publishToKnow(account, token, isPublish, string, reqCode, this);
    }

    @Override
    public void sucAttentionOwnerToDriver(List<AttentionDriver.ListBean> list, boolean isRefreshing, int reqCode) {
        mView.sucAttentionOwnerToDriver((ArrayList<AttentionDriver.ListBean>) list, isRefreshing);
    }

    @Override
    public void Fail(int reqCode, String msg, boolean isRefreshing) {
        mView.Fail(msg, isRefreshing);
    }

    @Override
    public void sucEvent(String msg) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg);
    }

    @Override
    public void eventFail(String msg, int reqCode) {
        mView.hideLoadingDialog();
        mView.eventFail(msg, reqCode);
    }
}
