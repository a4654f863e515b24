/*
 * Defines the driver basic-certification submission. The presenter takes the form fields as
 * multipart text bodies plus two file parts, and the view receives either a success message or a
 * failure message.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_verify;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface DriverBVerifyContract {
    interface DriverBVerifyView extends IView {
        void sucDriverBVerify(String msg);

        void Fail(String msg);
    }

    interface DriverBVerifyPresent extends IPresenter<DriverBVerifyView> {

        void driverBasicCertified(RequestBody username,RequestBody certno,RequestBody certtype,RequestBody codeno,RequestBody codetype,
                                  RequestBody drivername,RequestBody jobtype,RequestBody paramvalue, MultipartBody.Part person,MultipartBody.Part qualifiedfile,RequestBody str);
    }
}
