/*
 * Presenter for the transfer screen, between the view held by BasePresenter and TransferModel.
 * Each request shows the loading dialog before calling the model with itself as the callback. Each
 * of the three callbacks hides the dialog before passing the result on, so the dialog is closed on
 * every outcome the model reports.
 */
package com.quavifen.yjzhiyun.mvp.transfer;

import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

/**
 * Implements both the contract's presenter interface, which has the same simple name and so is
 * written qualified, and the model's callback interface.
 */
public class TransferPresent extends BasePresenter<TransferContract.TransferView, TransferModel>
        implements TransferContract.TransferPresent, TransferModel.TransferInfohint {
    private TransferModel transferModel;

    public TransferPresent(TransferModel transferModel) {
        this.transferModel = transferModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucAccountBankList(ArrayList<OpenBank.ListBean> list) {
        mView.hideLoadingDialog();
        mView.sucAccountBankList(list);
    }

    @Override
    public void sucEvent(String msg) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg);
    }

    @Override
    public void failInfo(int reqCode, String errorMsg) {
        // The model passes reqCode first, but the view's Fail takes the message first, so the
        // order is swapped here.
        mView.hideLoadingDialog();
        mView.Fail(errorMsg, reqCode);
    }

    @Override
    public void findAccountBank(int reqCode) {
        mView.showLoadingDialog();
        transferModel.findAccountBank(reqCode, this);
    }

    @Override
    public void transferRegister(String accountNo, String accountName, String bankName,
                                 String bankCode, String branchNo, String subBranchName,
                                 Double amount, String payAccountCode, String remark, int reqCode) {
        mView.showLoadingDialog();
        transferModel.transferRegister(accountNo, accountName, bankName, bankCode,
                branchNo, subBranchName, amount, payAccountCode, remark, reqCode, this);
    }
}
