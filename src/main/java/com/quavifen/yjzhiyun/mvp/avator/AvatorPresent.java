package com.quavifen.yjzhiyun.mvp.avator;

import com.quavifen.yjzhiyun.inter.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatorPresent extends BasePresenter<AvatorContract.AvatorView, AvatorModel>
        implements AvatorContract.AvatorPresent, AvatorModel.Infohint {

    private AvatorModel avatorModel;

    public AvatorPresent(AvatorModel avatorModel) {
        this.avatorModel = avatorModel;
    }
    @Override
    public void start() {

    }

    @Override
    public void replaceHead(MultipartBody.Part uid, RequestBody file, int i) {
        // mView is used without a null check, so a view must be attached before replaceHead is
        // called.
        mView.showLoadingDialog();
        avatorModel.replaceHead(uid, file, i, this);
    }

    @Override
    public void sucEvent(String result) {
        mView.hideLoadingDialog();
        mView.sucReset(result);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }
}
