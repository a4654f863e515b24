/*
 * Runs the certification submission. It shows a loading dialog and passes the form bodies and file
 * parts unchanged to the model, with itself as the callback. On either outcome it hides the dialog
 * and then reports the message to the view.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_verify;

import com.quavifen.yjzhiyun.inter.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DriverBVerifyPresent extends BasePresenter<DriverBVerifyContract.DriverBVerifyView, DriverBVerifyModel>
        implements DriverBVerifyContract.DriverBVerifyPresent, DriverBVerifyModel.DriverBVerifyInfohint {
    private DriverBVerifyModel driverBVerifyModel;

    public DriverBVerifyPresent(DriverBVerifyModel driverBVerifyModel) {
        this.driverBVerifyModel = driverBVerifyModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(String msg) {
        mView.hideLoadingDialog();
        mView.sucDriverBVerify(msg);
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void driverBasicCertified(RequestBody user, RequestBody certNo, RequestBody certtype, RequestBody codeno, RequestBody codetype,
                                     RequestBody drivername, RequestBody jobtype, RequestBody paramvalue, MultipartBody.Part img, MultipartBody.Part qualifiedfile, RequestBody str) {
        // Both callbacks hide this dialog, so it closes whether the submission succeeds or fails.
        mView.showLoadingDialog();
        driverBVerifyModel.driverBasicCertified(user, certNo, certtype, codeno,  codetype
                ,drivername, jobtype,paramvalue, img, qualifiedfile,str,this);
    }
}
