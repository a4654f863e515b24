/*
 * Drives the driver info screen. It shows a loading dialog and asks the model for the data, acting
 * as the model's listener. When the result or error message comes back, it hides the dialog and
 * passes it to the view.
 */
package com.quavifen.yjzhiyun.mvp.driver_info;

import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class DriverInfoPresent extends BasePresenter<DriverInfoContract.DriverInfoView, DriverInfoModel>
        implements DriverInfoContract.DriverInfoPresent, DriverInfoModel.DriverInfoInfohint {

    private DriverInfoModel driverInfoModel;

    public DriverInfoPresent(DriverInfoModel driverInfoModel) {
        this.driverInfoModel = driverInfoModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void driverVerifyDetInfo(String token) {
        // The dialog is shown before the request so that either callback below has a dialog to
        // hide.
        mView.showLoadingDialog();
        driverInfoModel.driverVerifyDetInfo(token,this);
    }

    @Override
    public void sucEvent(DriverInfo basicBean) {
        mView.hideLoadingDialog();
        mView.sucDriverInfo(basicBean);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

}
