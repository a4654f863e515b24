/*
 * Declares the view and presenter contract for the owner certification submission: the presenter
 * takes multipart form fields and two file parts, and the view receives a success message or an
 * error message.
 */
package com.quavifen.yjzhiyun.mvp.verify_owner;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface OwnerVerifyContract {


    // 定义View必须实现的接口
    interface OwnerVerifyView extends IView {

        void sucOwnerVerify(String mes);

        void Fail(String mes);
    }

    interface OwnerVerifyPresent extends IPresenter<OwnerVerifyView> {

        //货主认证
        void ownerCertified(RequestBody traderId, RequestBody traderType, MultipartBody.Part path1, MultipartBody.Part part2,RequestBody auditRemark);
    }

}
