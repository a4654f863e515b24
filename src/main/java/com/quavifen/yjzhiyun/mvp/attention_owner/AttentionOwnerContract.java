/*
 * Declares the contract for a paged list of owners. The presenter takes user id, page index and
 * page size, with no token. The view receives results or errors tagged with the refresh flag.
 */
package com.quavifen.yjzhiyun.mvp.attention_owner;

import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface AttentionOwnerContract {

    interface AttentionOwnerView extends IView {
        void sucAttentionOwner(ArrayList<AttentionOwner.ListBean> list, boolean refresh);

        void Fail(String mess, boolean refresh);

        void startRefresh(boolean refresh);
    }

    interface AttentionOwnerPresent extends IPresenter<AttentionOwnerView> {

        void attentionDriverToOwner(String userId, String pageIndex, String pageSize, boolean refresh);
    }
}
