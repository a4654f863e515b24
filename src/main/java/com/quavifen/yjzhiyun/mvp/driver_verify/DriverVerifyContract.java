/*
 * Declares the view and presenter for the driver certification screen. One request submits the
 * certification form as text bodies and multipart image parts, and another loads a driver's
 * existing detail record. The view receives a success text, a detail object or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.driver_verify;

import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface DriverVerifyContract {

    interface DriverVerifyView extends IView {
        void sucDriverVerify(String basicBean);//成功

        void Fail(String message);//失败

        void sucGetDriverBVerifyDetInfo(DriverPubVO driverPubVO);
    }

    interface DriverVerifyPresent extends IPresenter<DriverVerifyView> {
        /**
         * Text fields are RequestBody values and images are MultipartBody.Part values. The order
         * here is the order in which they are forwarded to the model and then to the HTTP service.
         */
        void driverCertified(RequestBody drivingLic, RequestBody drivingLicDate, RequestBody name,
                             MultipartBody.Part idCardOne, RequestBody idCardNo, MultipartBody.Part idCardTwo
                , MultipartBody.Part drivingLicOne, MultipartBody.Part drivingLicTwo, RequestBody estimateSize,
                             RequestBody estimateWeight, MultipartBody.Part estimateCargo,
                             MultipartBody.Part img, RequestBody width, RequestBody height, RequestBody length,
                             RequestBody plateNo, RequestBody licenseNo, RequestBody model, RequestBody licNums,
                             MultipartBody.Part travelImg, MultipartBody.Part hyrefrigeratorImg, RequestBody drivingLicStartDate, int i);

        void getDriverBVerifyDetInfo(String str);
    }

}
