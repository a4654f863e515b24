/*
 * Presenter for the vehicle change: it shows the loading dialog, hands every form part to
 * ChangeCarModel with itself as callback, and on either outcome hides the dialog before telling
 * the view.
 */
package com.quavifen.yjzhiyun.mvp.Change_Car;

import com.quavifen.yjzhiyun.inter.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChangeCarPresent extends BasePresenter<ChangeCarContract.ChangeCarView, ChangeCarModel> implements ChangeCarContract.ChangeCarPresent, ChangeCarModel.ChangeCarInfohint {
    private ChangeCarModel changeCarModel;

    public ChangeCarPresent(ChangeCarModel changeCarModel) {
        this.changeCarModel = changeCarModel;
    }
    @Override
    public void DriverChangeCar(RequestBody driverId, RequestBody carId, MultipartBody.Part licenseFaceUrl, MultipartBody.Part licenseReverseUrl, RequestBody licenseVehicleNo, RequestBody licenseVehicleColor, RequestBody licenseVehicleCategory, RequestBody licenseLoadNumber, RequestBody carBrand, RequestBody carModel, RequestBody carOilPlateNum, MultipartBody.Part carFrontUrl, MultipartBody.Part carSideUrl, RequestBody token, int type) {

        // The dialog is shown before the request starts so that the hide calls in sucEvent and
        // failInfo pair with this show.
        mView.showLoadingDialog();
        changeCarModel.ChangeCar(driverId,carId, licenseFaceUrl, licenseReverseUrl
                , licenseVehicleNo, licenseVehicleColor, licenseVehicleCategory,licenseLoadNumber
                , carBrand,carModel,carOilPlateNum,carFrontUrl,carSideUrl
                ,token,type,this);
    }

    @Override
    public void sucEvent(String s) {
        mView.hideLoadingDialog();
        mView.sucChangeCar(s);
    }

    @Override
    public void failInfo(String msg) {
        // The dialog is hidden first, then the message from the model goes to the view unchanged.
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void start() {

    }
}
