/*
 * Connects the carrier-info view to its model. A request shows a loading dialog and passes this
 * presenter to the model as the callback. Each outcome then hides the dialog before sending the
 * data or the error text to the view.
 */
package com.quavifen.yjzhiyun.mvp.carrier_info;

import com.quavifen.yjzhiyun.bean.CarrierInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class CarrierInfoPresent extends BasePresenter<CarrierInfoContract.CarrierInfoView, CarrierInfoModel>
        implements CarrierInfoContract.CarrierInfoPresent, CarrierInfoModel.CarrierInfoInfohint {
    private CarrierInfoModel companyInfoModel;
    public CarrierInfoPresent(CarrierInfoModel companyInfoModel){
        this.companyInfoModel =companyInfoModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(CarrierInfo mCarrierInfo) {
        mView.hideLoadingDialog();
        mView.sucCarrierInfo(mCarrierInfo);
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void carrierVerifyDetInfo(String user) {
        // The dialog is shown before the request starts, and both callbacks hide it, so it closes
        // whichever way the request ends.
        mView.showLoadingDialog();
        companyInfoModel.carrierVerifyDetInfo(user,this);
    }
}
