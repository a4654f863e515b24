/*
 * Bridges QuoteContract's view and QuoteModel: each request method calls the model with itself as
 * the QuoteInfohint, and each callback forwards the result to mView. Detail, confirm and cancel
 * calls show the loading dialog first, and both their success and failure callbacks hide it again.
 * List loads use no dialog and call startRefresh only when loading more.
 */
package com.quavifen.yjzhiyun.mvp.mine_quote;

import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class QuotePresent extends BasePresenter<QuoteContract.QuoteView, QuoteModel> implements QuoteContract.QuotePresent, QuoteModel.QuoteInfohint {
    private QuoteModel infoModel;
    public QuotePresent(QuoteModel infoModel) {
        this.infoModel =infoModel;
    }
    @Override
    public void start() {
    }
    @Override
    public void findQuoteList(String openId, String orderId, final int pageIndex, String firstSort, String sort, boolean isLoadMore) {
        // A first-page load calls no view method before the request is sent.
        if (isLoadMore)mView.startRefresh(true);
        infoModel.findQuoteList(openId, orderId, pageIndex, firstSort, sort, isLoadMore, this);
    }

    @Override
    public void findSupplyDetial(String openId, String orderId,int reqCode) {
        mView.showLoadingDialog();
        infoModel.findSupplyDetial(openId, orderId,reqCode, this);
    }

    @Override
    public void confrimLause(String openId, String orderId,final int reqCode) {
        mView.showLoadingDialog();
        infoModel.confrimLause(openId, orderId,reqCode, this);
    }

    @Override
    public void cancelQuote(String openId, String orderId,final int reqCode) {
        mView.showLoadingDialog();
        infoModel.cancelQuote(openId, orderId,reqCode, this);
    }

    @Override
    public void sucFindQuoteList(ArrayList<MineQuote.ListBean> info, boolean isLoadMore, int pageIndex) {
        // The model's pageIndex goes into the view's reqCode slot, and the last two arguments swap
        // order to match the view's signature.
        mView.sucFindQuoteList(info,pageIndex,isLoadMore);
    }

    @Override
    public void sucfindSupplyDetial(SupplyList info,int reqCode) {
        mView.hideLoadingDialog();
        mView.sucfindSupplyDetial(info,reqCode);
    }

    @Override
    public void failInfo(String msg, boolean isLoadMore,int reqCode) {
        mView.Fail(msg,reqCode,isLoadMore);
    }

    @Override
    public void sucEvent(String Msg) {
        mView.hideLoadingDialog();
        mView.sucEvent(Msg);
    }
    @Override
    public void failEvent(String Msg) {
        mView.hideLoadingDialog();
        mView.failEvent(Msg);
    }
}
