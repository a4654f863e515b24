/*
 * Contract for the supply-detail actions (follow, unfollow and submit a quote), where each request
 * carries a reqCode that the view gets back with the success text or failure message.
 */
package com.quavifen.yjzhiyun.mvp.supy_det;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface SupyDetContract {
    interface SupyDetView extends IView {
        void sucEvent(String msg, int reqCode);

        void Fail(String msg, int reqCode);
    }

    interface SupyDetPresent extends IPresenter<SupyDetView> {
        void attentionUser(String accountId, String supplyId, int reqCode);

        void attentionCancel(String accountId, String supplyId, String attentionId, int reqCode);

        void addQuote(String accountId, String supplyId, String quoteMoney, int reqCode);
    }
}
