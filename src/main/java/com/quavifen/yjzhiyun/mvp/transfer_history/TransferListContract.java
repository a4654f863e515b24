/*
 * Contract for the transfer history list: the presenter loads a user's transfers between two
 * dates, and isRefreshing travels with the request and comes back with the result or error, so the
 * view knows whether a pull-to-refresh started it.
 */
package com.quavifen.yjzhiyun.mvp.transfer_history;

import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface TransferListContract {
    interface TransferListPresent extends IPresenter<TransferListView> {
        void findMineTransferList(String userId, String fromDt, String toDt, boolean isRefreshing);
    }

    interface TransferListView extends IView {
        void sucTransferList(ArrayList<TransferBean.ListBean> list, boolean isRefreshing);

        void Fail(String msg, boolean isRefreshing);

        void startRefresh(boolean start);
    }
}
