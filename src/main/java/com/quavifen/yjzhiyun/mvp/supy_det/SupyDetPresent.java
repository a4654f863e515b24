/*
 * Presenter that drives the supply-detail actions: each action opens the view's loading dialog,
 * hands the request to the injected SupyDetModel with itself as callback, and the success or
 * failure callback closes the dialog before forwarding the message and reqCode to the view.
 */
package com.quavifen.yjzhiyun.mvp.supy_det;

import com.quavifen.yjzhiyun.inter.BasePresenter;

public class SupyDetPresent extends BasePresenter<SupyDetContract.SupyDetView, SupyDetModel> implements SupyDetContract.SupyDetPresent, SupyDetModel.SupyDetInfohint {
    private SupyDetModel supyDetModel;

    /**
     * The model is supplied by the caller and must be non-null before any action runs.
     */
    public SupyDetPresent(SupyDetModel supyDetModel) {
        this.supyDetModel = supyDetModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void attentionUser(String accountId, String supplyId, int reqCode) {
        mView.showLoadingDialog();
        supyDetModel.attentionUser(accountId, supplyId, reqCode, this);
    }

    @Override
    public void attentionCancel(String accountId, String supplyId, String attentionId, int reqCode) {
        mView.showLoadingDialog();
        supyDetModel.attentionCancel(accountId, supplyId, attentionId, reqCode, this);
    }

    @Override
    public void addQuote(String accountId, String supplyId, String quoteMoney, int reqCode) {
        mView.showLoadingDialog();
        supyDetModel.addQuote(accountId, supplyId, quoteMoney, reqCode, this);
    }

    @Override
    public void sucEvent(String msg, int reqCode) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg, reqCode);
    }

    @Override
    public void failInfo(String message, int reqCode) {
        mView.hideLoadingDialog();
        mView.Fail(message, reqCode);
    }
}
