/*
 * Bridges the view and SendLauseModel: each request shows the loading dialog and hands this
 * presenter to the model as the callback. Every outcome hides the dialog before forwarding the
 * result to the view, so show and hide stay paired per request.
 */
package com.quavifen.yjzhiyun.mvp.send_lause;

import com.quavifen.yjzhiyun.bean.LoadLause;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class SendLausePresent extends BasePresenter<SendLauseContract.SendLauseView, SendLauseModel>
        implements SendLauseContract.SendLausePresent, SendLauseModel.SendLauseInfohint {

    /**
     * Set only by the constructor; every request goes through it.
     */
    private SendLauseModel infoModel;

    public SendLausePresent(SendLauseModel infoModel) {
        this.infoModel = infoModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sendLauseForLoading(String userId, String transportTypeId, String transportWeight, String transportCapacity, String transportStartLocationAddr, String transportEndLocationAddr, String transportContact, String transportRemark, int reqCode) {
        // mView must already be attached, since it is dereferenced directly; the dialog is shown
        // before the asynchronous call so the callbacks below can hide it.
        mView.showLoadingDialog();
        infoModel.sendLauseForLoading(userId,transportTypeId,transportWeight,transportCapacity,transportStartLocationAddr,transportEndLocationAddr,transportContact,transportRemark,reqCode,this);
    }

    @Override
    public void sendLauseForLauseInfo(String userId, int reqCode) {
        mView.showLoadingDialog();
        infoModel.sendLauseForLauseInfo(userId,reqCode,this);
    }

    @Override
    public void sucSendLauseInfo(String info) {
        mView.hideLoadingDialog();
        mView.sucSendLauseInfo(info);
    }

    @Override
    public void sucSendLoading(LoadLause loadLause) {
        mView.hideLoadingDialog();
        mView.sucSendLoading(loadLause);
    }

    @Override
    public void failEvent(String errorMsg, int reqCode) {
        // Hiding happens on failure too, otherwise the dialog would stay up after an error.
        mView.hideLoadingDialog();
        mView.failEvent(errorMsg, reqCode);
    }
}
