/*
 * Presenter for the transfer history list: it forwards the view's request to TransferListModel and
 * passes the model's results straight back to the view held by BasePresenter. It shows no loading
 * dialog; the only UI step it takes itself is turning on the refresh indicator.
 */
package com.quavifen.yjzhiyun.mvp.transfer_history;

import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class TransferListPresent extends BasePresenter<TransferListContract.TransferListView, TransferListModel> implements TransferListContract.TransferListPresent, TransferListModel.TransferListInfohint {
    private TransferListModel transferListModel;

    public TransferListPresent(TransferListModel transferListModel) {
        this.transferListModel = transferListModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(ArrayList<TransferBean.ListBean> list, boolean isRefreshing) {
        mView.sucTransferList(list, isRefreshing);
    }

    @Override
    public void failInfo(String msg, boolean isRefreshing) {
        mView.Fail(msg, isRefreshing);
    }

    @Override
    public void findMineTransferList(String userId, String fromDt, String toDt, boolean isRefreshing) {
        // Only a refresh turns on the indicator; other loads go to the model without touching the
        // view first.
        if (isRefreshing) {
            mView.startRefresh(true);
        }
        transferListModel.findMineTransferList(userId, fromDt, toDt, isRefreshing, this);
    }
}
