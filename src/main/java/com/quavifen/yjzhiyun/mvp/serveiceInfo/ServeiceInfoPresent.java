/*
 * Shows the loading dialog, asks ServeiceInfoModel for either the service record or the work time,
 * and on each callback hides the dialog before passing the result or error to the view.
 */
package com.quavifen.yjzhiyun.mvp.serveiceInfo;

import com.quavifen.yjzhiyun.bean.A41DTO;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class ServeiceInfoPresent extends BasePresenter<ServeiceInfoContract.ServeiceInfoView, ServeiceInfoModel>
        implements ServeiceInfoContract.ServeiceInfoPresent, ServeiceInfoModel.ServeiceInfoInfohint {

    private ServeiceInfoModel serveiceInfoModel;

    public ServeiceInfoPresent(ServeiceInfoModel serveiceInfoModel) {
        this.serveiceInfoModel = serveiceInfoModel;
    }

    @Override
    public void start() {
    }

    @Override
    public void getServeiceInfo() {
        mView.showLoadingDialog();
        serveiceInfoModel.getServeiceInfo(this);
    }

    @Override
    public void getWorkTime() {
        mView.showLoadingDialog();
        serveiceInfoModel.getWorkTime(this);
    }


    @Override
    public void sucEvent(A41DTO recordDTO) {
        mView.hideLoadingDialog();
        mView.sucGetServeiceInfo(recordDTO);
    }

    @Override
    public void sucGetWorkTime(String currentDateTime) {
        mView.hideLoadingDialog();
        mView.sucGetWorkTime(currentDateTime);
    }

    @Override
    public void failInfo(String errorMsg) {
        // Shared by both requests, so when both are in flight the view cannot tell from this call
        // alone which one failed.
        mView.hideLoadingDialog();
        mView.Fail(errorMsg);
    }
}
