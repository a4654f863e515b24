/*
 * Presenter for the truck detail screen, linking the view held by BasePresenter with
 * TruckInfoModel. Each of the three requests shows the loading dialog and calls the model with
 * itself as the callback. Each callback hides the dialog before forwarding, so every reported
 * outcome closes it.
 */
package com.quavifen.yjzhiyun.mvp.truck_det_info;

import com.quavifen.yjzhiyun.bean.TruckDetInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class TruckInfoPresent extends BasePresenter<TruckInfoContract.TruckInfoView, TruckInfoModel>
        implements TruckInfoContract.TruckInfoPresent, TruckInfoModel.TruckInfoInfohint {
    private TruckInfoModel truckInfoModel;

    public TruckInfoPresent(TruckInfoModel truckInfoModel) {
        this.truckInfoModel = truckInfoModel;
    }

    @Override
    public void start() {

    }

    /**
     * The contract's TruckVerifyDetInfo maps onto the model's findTruckEmptyDet, and its result
     * returns through sucTruckEmptyDet below as sucTruckInfo.
     */
    @Override
    public void TruckVerifyDetInfo(String userId, String truckId, int reqCode) {
        mView.showLoadingDialog();
        truckInfoModel.findTruckEmptyDet(userId, truckId, reqCode, this);
    }

    @Override
    public void attentionUser(String userId, String accountId, int reqCode) {
        mView.showLoadingDialog();
        truckInfoModel.attentionUser(userId, accountId, reqCode, this);
    }

    @Override
    public void attentionCancel(String userId, String accountId, String pushToken, int reqCode) {
        mView.showLoadingDialog();
        truckInfoModel.attentionCancel(userId, accountId, pushToken, reqCode, this);
    }

    @Override
    public void sucTruckEmptyDet(TruckDetInfo det) {
        mView.hideLoadingDialog();
        mView.sucTruckInfo(det);
    }

    @Override
    public void sucEvent(String msg, int reqCode) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg, reqCode);
    }

    @Override
    public void failInfo(String msg, int reqCode) {
        mView.hideLoadingDialog();
        mView.Fail(msg, reqCode);
    }
}
