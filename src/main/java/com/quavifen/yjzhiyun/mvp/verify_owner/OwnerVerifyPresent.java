/*
 * Submits owner certification data through OwnerVerifyModel and maps the result to the view. The
 * loading dialog shown in ownerCertified stays up until the model calls back into sucEvent or
 * failInfo; both hide it before passing the message on. The presenter acts as its own model
 * callback.
 */
package com.quavifen.yjzhiyun.mvp.verify_owner;

import com.quavifen.yjzhiyun.inter.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OwnerVerifyPresent extends BasePresenter<OwnerVerifyContract.OwnerVerifyView, OwnerVerifyModel> implements OwnerVerifyContract.OwnerVerifyPresent, OwnerVerifyModel.OwnerVerifyInfohint {


    private OwnerVerifyModel ownerVerifyModel;

    public OwnerVerifyPresent(OwnerVerifyModel model) {
        this.ownerVerifyModel = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(String mes) {
        mView.hideLoadingDialog();
        mView.sucOwnerVerify(mes);
    }

    @Override
    public void failInfo(String mes) {
        mView.hideLoadingDialog();
        mView.Fail(mes);
    }

    /**
     * 货主认证
     * @param traderId
     * @param traderType
     * @param path1
     * @param part2
     * @param auditRemark
     */
    @Override
    public void ownerCertified(RequestBody traderId, RequestBody traderType, MultipartBody.Part path1, MultipartBody.Part part2,RequestBody auditRemark) {
        // Unlike the phone-code presenter, this one validates nothing: the parts are forwarded
        // exactly as the view built them.
        mView.showLoadingDialog();
        ownerVerifyModel.ownerCertified(traderId,traderType,path1,part2,auditRemark,this);
    }
}
