package com.quavifen.yjzhiyun.mvp.bank_list;

import com.quavifen.yjzhiyun.bean.OpenBank;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class BankListPresent extends BasePresenter<BankListContract.BankListView, BankListModel>
        implements BankListContract.BankListPresent, BankListModel.BankListInfohint{
    private BankListModel bankListModel;

    public BankListPresent(BankListModel bankListModel) {
        this.bankListModel = bankListModel;
    }

    @Override
    public void sucFindAccountBank(ArrayList<OpenBank.ListBean> listBean) {
        mView.hideLoadingDialog();
        mView.sucfindAccountBank(listBean);
    }

    @Override
    public void findAccountBank() {
        // The dialog is shown before the request starts, so that whichever callback arrives has a
        // dialog to close.
        mView.showLoadingDialog();
        bankListModel.findAccountBank(this);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

    @Override
    public void start() {

    }
}
