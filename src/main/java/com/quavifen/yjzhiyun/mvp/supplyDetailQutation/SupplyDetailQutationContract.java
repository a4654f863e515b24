/*
 * Contract for fetching one supply entry by account and supply id: the presenter takes the ids,
 * and the view receives the SupplyList.ListBean or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.supplyDetailQutation;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface SupplyDetailQutationContract {
    interface SupplyView extends IView {
        void sucfindAccountsupply(SupplyList.ListBean supplyList);

        void Fail(String message);

    }

    interface SupplyPresent extends IPresenter<SupplyView> {
        void findAccountsupply(String accountId, String supplyId);
    }
}
