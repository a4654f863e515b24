/*
 * Connects the driver basic-info view to its model. A request shows a loading dialog and passes
 * this presenter to the model as the callback. Each outcome then hides the dialog before sending
 * the DriverPubVO or the error text to the view.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_info;

import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class DriverBInfoPresent extends BasePresenter<DriverBInfoContract.DriverBInfoView, DriverBInfoModel>
        implements DriverBInfoContract.DriverBInfoPresent, DriverBInfoModel.DriverBInfoInfohint {
    private DriverBInfoModel driverBInfoModel;

    public DriverBInfoPresent(DriverBInfoModel driverBInfoModel) {
        this.driverBInfoModel = driverBInfoModel;
    }

    @Override
    public void start() {

    }
    /**
     * 个人注册详细信息获取
     * @param user
     */
    @Override
    public void DriverBVerifyDetInfo(String user) {
        // The dialog is shown before the model call, and sucEvent and failInfo each hide it, so it
        // closes whichever way the request ends.
        mView.showLoadingDialog();
        driverBInfoModel.DriverBVerifyDetInfo(user, this);
    }

    @Override
    public void sucEvent(DriverPubVO mPubVO) {
        mView.hideLoadingDialog();
        mView.sucDriverBInfo(mPubVO);
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

}
