/*
 * Declares the view and presenter roles for changing a driver's vehicle: the presenter takes
 * multipart form fields and image parts, and the view gets a success text or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.Change_Car;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ChangeCarContract {
    interface ChangeCarView extends IView {
        void sucChangeCar(String s);

        void Fail(String e);
    }

    interface ChangeCarPresent extends IPresenter<ChangeCarView> {
        /**
         * Text fields arrive as RequestBody and the four photos as MultipartBody.Part, the shapes
         * a multipart upload needs; type is a plain int.
         */
        void DriverChangeCar(
                RequestBody driverId, RequestBody carId,
                MultipartBody.Part
                        licenseFaceUrl, MultipartBody.Part licenseReverseUrl,
                RequestBody licenseVehicleNo,
                RequestBody licenseVehicleColor,
                RequestBody licenseVehicleCategory, RequestBody licenseLoadNumber,
                RequestBody carBrand, RequestBody carModel,
                RequestBody carOilPlateNum,
                MultipartBody.Part carFrontUrl, MultipartBody.Part carSideUrl,
                RequestBody token, int type);
    }

}
