/*
 * Drives the driver certification screen for both requests and serves as the model's listener.
 * Each request wraps its work in a loading dialog: the request shows the dialog first, and each
 * callback hides it before forwarding to the view. The dialog therefore stays up until one of the
 * three callbacks runs.
 */
package com.quavifen.yjzhiyun.mvp.driver_verify;

import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DriverVerifyPresent extends BasePresenter<DriverVerifyContract.DriverVerifyView, DriverVerifyModel>
        implements DriverVerifyContract.DriverVerifyPresent, DriverVerifyModel.DriverVerifyInfohint {

    private DriverVerifyModel driverVerifyModel;

    public DriverVerifyPresent(DriverVerifyModel driverVerifyModel) {
        this.driverVerifyModel = driverVerifyModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void getDriverBVerifyDetInfo(String str) {
        mView.showLoadingDialog();
        driverVerifyModel.DriverBVerifyDetInfo(str, this);
    }

    @Override
    public void driverCertified(RequestBody drivingLic, RequestBody drivingLicDate, RequestBody name, MultipartBody.Part idCardOne, RequestBody idCardNo, MultipartBody.Part idCardTwo, MultipartBody.Part drivingLicOne, MultipartBody.Part drivingLicTwo, RequestBody estimateSize, RequestBody estimateWeight, MultipartBody.Part estimateCargo, MultipartBody.Part img, RequestBody width, RequestBody height, RequestBody length, RequestBody plateNo, RequestBody licenseNo, RequestBody model, RequestBody licNums, MultipartBody.Part travelImg, MultipartBody.Part hyrefrigeratorImg, RequestBody drivingLicStartDate, int i) {
        // All arguments, including i, go to the model unchanged, with this presenter added as the
        // listener.
        mView.showLoadingDialog();
        driverVerifyModel.driverCertified(drivingLic, drivingLicDate, name, idCardOne, idCardNo, idCardTwo, drivingLicOne, drivingLicTwo, estimateSize, estimateWeight, estimateCargo, img, width, height, length, plateNo, licenseNo, model, licNums, travelImg, hyrefrigeratorImg, drivingLicStartDate, i, this);
    }

    @Override
    public void sucEvent(String basicBean) {
        mView.hideLoadingDialog();
        mView.sucDriverVerify(basicBean);
    }

    @Override
    public void sucDriverBVerifyDetInfo(DriverPubVO driverPubVO) {
        mView.hideLoadingDialog();
        mView.sucGetDriverBVerifyDetInfo(driverPubVO);
    }

    /**
     * Both requests share this callback, so a failed detail load and a failed submission look the
     * same to the view.
     */
    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

}
