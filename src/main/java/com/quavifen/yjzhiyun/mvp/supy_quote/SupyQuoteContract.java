/*
 * Contract for the quote list and a related send action: list queries carry a reqCode and refresh
 * flag that come back with the results, while the send action reports a plain success or failure
 * message.
 */
package com.quavifen.yjzhiyun.mvp.supy_quote;

import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface SupyQuoteContract {
    interface SupyQuoteView extends IView {
        /**
         * 前端开始刷新/结束刷新
         *
         * @param isRefreshing
         */
        void startRefresh(boolean isRefreshing);

        //查询报价列表成功
        void sucFindSupyQuoteList(ArrayList<MineQuote.ListBean> supplyList, int reqCode, boolean isRefreshing);

        void sucEvent(String message);

        void failEvent(String message);

        /**
         * Ends a failed list query; isRefreshing tells the view whether startRefresh(true) was
         * called for this query.
         */
        void Fail(String message, int reqCode, boolean isRefreshing);
    }

    interface SupyQuotePresent extends IPresenter<SupyQuoteView> {
        void findSupyQuoteList(String accountId, String status, int reqCode, String supplyId, String accountMoney, boolean isRefreshing);

        void cancelLauseForLoading(String supplyId);
    }
}
