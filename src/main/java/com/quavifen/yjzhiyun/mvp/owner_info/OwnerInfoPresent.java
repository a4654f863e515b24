/*
 * Drives the owner info screen. ownerVerifyDetInfo shows a loading dialog and starts the model
 * request with itself as callback. Each result hides the dialog and then forwards the OwnerInfo or
 * error message to the view. mView must be attached before the request.
 */
package com.quavifen.yjzhiyun.mvp.owner_info;

import com.quavifen.yjzhiyun.bean.OwnerInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class OwnerInfoPresent extends BasePresenter<OwnerInfoContract.OwnerInfoView, OwnerInfoModel>
        implements OwnerInfoContract.OwnerInfoPresent, OwnerInfoModel.OwnerInfoInfohint {

    private OwnerInfoModel ownerInfoModel;

    public OwnerInfoPresent(OwnerInfoModel ownerInfoModel) {
        this.ownerInfoModel = ownerInfoModel;
    }

    @Override
    public void sucEvent(OwnerInfo info) {
        mView.hideLoadingDialog();
        mView.sucOwnerInfo(info);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

    @Override
    public void start() {

    }

    @Override
    public void ownerVerifyDetInfo(String tranId) {
        mView.showLoadingDialog();
        // The id is passed straight through as the model's single request argument.
        ownerInfoModel.ownerVerifyDetInfo(tranId, this);
    }
}
