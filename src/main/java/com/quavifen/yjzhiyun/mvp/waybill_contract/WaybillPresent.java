/*
 * Drives the waybill screens: list queries and waybill actions go from the view through this
 * presenter to WaybillModel, and the model's callbacks come back here to be passed to the view.
 * Queries call startRefresh only when isRefreshing is true and show no loading dialog. Every
 * action shows the loading dialog first, and each action callback hides it. The presenter is its
 * own model callback and holds no request state; reqCode and isRefreshing travel with each call.
 */
package com.quavifen.yjzhiyun.mvp.waybill_contract;

import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WaybillPresent extends BasePresenter<WaybillContract.WaybillView, WaybillModel> implements WaybillContract.WaybillPresent, WaybillModel.WaybillInfohint {


    private WaybillModel waybillModel;

    public WaybillPresent(WaybillModel model) {
        this.waybillModel = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucWaybillOwner(List<WayBillDet> wayBillDetIPage, boolean isRefreshing, int reqCode) {
        // The downcast needs the model's list to be an ArrayList at runtime, because the view
        // method takes an ArrayList.
        mView.sucWaybillOwner((ArrayList<WayBillDet>) wayBillDetIPage, isRefreshing);
    }

    @Override
    public void sucWaybillDriver(List<WayBillDet> wayBillDetIPage, boolean isRefreshing, int reqCode) {
        mView.sucWaybillDriver((ArrayList<WayBillDet>) wayBillDetIPage, isRefreshing);
    }

    @Override
    public void failInfo(int reqCode, String mes, boolean isRefreshing) {
        // Query failures neither hide a loading dialog nor stop a refresh here. isRefreshing is
        // passed on with the message and reqCode, leaving any refresh state to the view.
        mView.Fail(mes, reqCode, isRefreshing);
    }

    /**
     * 司机查询运单
     *
     * @param userId
     * @param token
     * @param type
     * @param reqCode
     * @param pageNum
     * @param pageSize
     * @param isRefreshing
     */
    @Override
    public void findWaybillByDriver(String userId, String token, String type, int reqCode, String pageNum, String pageSize, boolean isRefreshing) {
        // A page load with isRefreshing false does not call startRefresh, so the view gets no
        // start signal before the results arrive.
        if (isRefreshing) {
            mView.startRefresh(true);
        }
        waybillModel.findWaybillByDriver(userId, token, type, reqCode, pageNum, pageSize, isRefreshing, this);
    }

    /**
     * 根据货主查询运单
     *
     * @param userId
     * @param token
     * @param type
     * @param reqCode
     * @param pageNum
     * @param pageSize
     * @param isRefreshing
     */
    @Override
    public void findWaybillByOwner(String userId, String token, String type, int reqCode, String pageNum, String pageSize, boolean isRefreshing) {
        // Same refresh rule as the driver query.
        if (isRefreshing) {
            mView.startRefresh(true);
        }
        waybillModel.findWaybillByOwner(userId, token, type, reqCode, pageNum, pageSize, isRefreshing, this);
    }

    /**
     * 运单取消
     *
     * @param wayBillId
     * @param userId
     * @param reqCode
     */
    @Override
    public void waybillCancel(String wayBillId, String userId, int reqCode) {
        // Each action shows the dialog before its request, and the action's reply hides it again
        // through sucEvent or failEvent.
        mView.showLoadingDialog();
        waybillModel.waybillCancel(wayBillId, userId, reqCode, this);
    }

    /**
     * 司机确认装车
     *
     * @param mWaybillId
     * @param mDeriverId
     * @param reqCode
     */
    @Override
    public void confrimLoadTruckDriver(String mWaybillId, String mDeriverId, int reqCode) {
        mView.showLoadingDialog();
        waybillModel.confrimLoadTruckDriver(mWaybillId, mDeriverId, reqCode, this);
    }

    /**
     * 货主确认装车
     *
     * @param mWaybillId
     * @param mOwnerId
     * @param mDriverId
     * @param reqCode
     */
    @Override
    public void confrimLoadTruckOnwer(String mWaybillId, String mOwnerId, String mDriverId, int reqCode) {
        mView.showLoadingDialog();
        waybillModel.confrimLoadTruckOnwer(mWaybillId, mOwnerId, mDriverId, reqCode, this);
    }

    /**
     * 司机确认收货
     *
     * @param mWaybillId
     * @param mDeriverId
     * @param reqCode
     */
    @Override
    public void confrimAcceptDriver(String mWaybillId, String mDeriverId, int reqCode) {
        mView.showLoadingDialog();
        waybillModel.confrimAcceptDriver(mWaybillId, mDeriverId, reqCode, this);
    }

    /**
     * 货主确认收货
     *
     * @param mWaybillId
     * @param mOwnerId
     * @param mDeriverId
     * @param pageNum
     * @param pageSize
     * @param reqCode
     */
    @Override
    public void confrimAcceptOwner(String mWaybillId, String mOwnerId, String mDeriverId, String pageNum, String pageSize, int reqCode) {
        mView.showLoadingDialog();
        waybillModel.confrimAcceptOwner(mWaybillId, mOwnerId, mDeriverId, pageNum, pageSize, reqCode, this);
    }

    @Override
    public void sucEvent(String mes, int reqCode) {
        // The dialog is hidden before the view callback runs. A view that reacts by starting
        // another action therefore keeps that action's fresh dialog open instead of having it
        // closed.
        mView.hideLoadingDialog();
        mView.sucEvent(mes, reqCode);
    }

    @Override
    public void failEvent(String mes, int reqCode) {
        mView.hideLoadingDialog();
        mView.failEvent(mes, reqCode);
    }
}
