/*
 * Presenter for the quote screen that forwards queries to the injected SupyQuoteModel and acts as
 * its callback. List queries use the view's refresh indicator rather than the loading dialog:
 * startRefresh(true) is called only when isRefreshing is set, and the flag returns to the view
 * with the result. The send action uses the loading dialog, which either outcome closes before
 * passing the message on.
 */
package com.quavifen.yjzhiyun.mvp.supy_quote;

import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class SupyQuotePresent extends BasePresenter<SupyQuoteContract.SupyQuoteView, SupyQuoteModel> implements SupyQuoteContract.SupyQuotePresent, SupyQuoteModel.SupyQuoteInfohint {

    private SupyQuoteModel infoModel;

    public SupyQuotePresent(SupyQuoteModel infoModel) {
        this.infoModel = infoModel;
    }

    @Override
    public void start() {
    }

    @Override
    public void findSupyQuoteList(String accountId, String status, int reqCode, String supplyId, String accountMoney, boolean isRefreshing) {
        if (isRefreshing) {
            mView.startRefresh(true);
        }
        infoModel.findSupyQuoteList(accountId, status, reqCode, supplyId, accountMoney, isRefreshing, this);
    }

    @Override
    public void cancelLauseForLoading(String supplyId) {
        mView.showLoadingDialog();
        infoModel.cancelLauseForLoading(supplyId, this);
    }

    @Override
    public void sucFindSupyQuoteList(ArrayList<MineQuote.ListBean> infoList, boolean isRefreshing, int reqCode) {
        // Reorders the callback's (isRefreshing, reqCode) into the view's (reqCode, isRefreshing)
        // argument order.
        mView.sucFindSupyQuoteList(infoList, reqCode, isRefreshing);
    }

    @Override
    public void failInfo(String message, boolean isRefreshing, int reqCode) {
        mView.Fail(message, reqCode, isRefreshing);
    }

    @Override
    public void sucEvent(String msg) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg);
    }

    @Override
    public void failEvent(String message) {
        mView.hideLoadingDialog();
        mView.failEvent(message);
    }
}
