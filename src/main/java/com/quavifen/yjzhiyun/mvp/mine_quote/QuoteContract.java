/*
 * Declares the quote screen's view and presenter contract. Each of the presenter's four requests
 * ends in a view callback: list loads in sucFindQuoteList or Fail, detail loads in
 * sucfindSupplyDetial, and confirm or cancel actions in sucEvent or failEvent.
 */
package com.quavifen.yjzhiyun.mvp.mine_quote;

import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface QuoteContract {
    interface QuoteView extends IView {
        /**
         * reqCode receives the page index that was requested, as QuotePresent passes it through.
         */
        void sucFindQuoteList(ArrayList<MineQuote.ListBean> info,int reqCode, boolean isLoadMore);
        void sucfindSupplyDetial(SupplyList info,int reqCode);
        void Fail(String msg, int reqCode, boolean isLoadMore);
        void startRefresh(boolean isLoadMore);
        void sucEvent(String Msg);
        void failEvent(String Msg);
    }
    interface QuotePresent extends IPresenter<QuoteView> {
        void findQuoteList(String openId,String orderId,int pageIndex,String firstSort,String sort,boolean isLoadMore);
        void findSupplyDetial(String openId,String id,int reqCode);
        void confrimLause(String openId,String id,int reqCode);
        void cancelQuote(String openId,String id,int reqCode);
    }
}
