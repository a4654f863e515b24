package com.quavifen.yjzhiyun.mvp.waybill_det;

import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.inter.BasePresenter;

/**
 * Sits between view and model: every request opens the loading dialog, and every model callback
 * closes it before passing the result on.
 */
public class WaybillDetPresent extends BasePresenter<WaybillDetContract.WaybillDetView, WaybillDetModel>
        implements WaybillDetContract.WaybillDetPresent, WaybillDetModel.WaybillDetInfohint {
    private WaybillDetModel waybillDetModel;

    public WaybillDetPresent(WaybillDetModel model) {
        this.waybillDetModel = model;
    }

    @Override
    public void queryWayBillDet(String waybill_id, int reqCode) {
        // The dialog stays up until the model reports back; a request that ends in neither
        // callback leaves it showing.
        mView.showLoadingDialog();
        waybillDetModel.queryWayBillDet(waybill_id, reqCode, this);
    }

    @Override
    public void WaybillDetCancel(String driverid, String waybill_id, int reqCode) {
        mView.showLoadingDialog();
        waybillDetModel.WaybillDetCancel(driverid, waybill_id, reqCode, this);
    }

    @Override
    public void confrimLoadTruckDriver(String driverid, String waybill_id, int reqCode) {
        mView.showLoadingDialog();
        waybillDetModel.confrimLoadTruckDriver(driverid, waybill_id, reqCode, this);
    }

    @Override
    public void confrimLoadTruckOnwer(String driverid, String ownerid, String waybill_id, int reqCode) {
        mView.showLoadingDialog();
        waybillDetModel.confrimLoadTruckOnwer(driverid, ownerid, waybill_id, reqCode, this);
    }

    @Override
    public void confrimAcceptDriver(String driverid, String waybill_id, int reqCode) {
        mView.showLoadingDialog();
        waybillDetModel.confrimAcceptDriver(driverid, waybill_id, reqCode, this);
    }

    @Override
    public void confrimAcceptOwner(String driverid, String ownerid, String waybill_id,
                                  String lat, String lng, int reqCode) {
        mView.showLoadingDialog();
        waybillDetModel.confrimAcceptOwner(driverid, ownerid, waybill_id, lat, lng, reqCode, this);
    }

    /**
     * Nothing is loaded on start; data is fetched only through the request methods above.
     */
    @Override
    public void start() {

    }

    @Override
    public void sucWayBillDet(WayBillDet wayBillDet) {
        mView.hideLoadingDialog();
        mView.sucWayBillDet(wayBillDet);
    }

    @Override
    public void sucEvent(String message, int reqCode) {
        mView.hideLoadingDialog();
        mView.sucEvent(message, reqCode);
    }

    @Override
    public void failEvent(String message, int reqCode) {
        mView.hideLoadingDialog();
        mView.failEvent(message, reqCode);
    }
}
