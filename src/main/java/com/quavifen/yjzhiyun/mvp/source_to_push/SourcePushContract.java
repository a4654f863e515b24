/*
 * Defines the roles for listing push sources page by page with pull-to-refresh, and for pushing
 * one source to another user; isRefreshing travels with the list request so the view can tell a
 * refresh from a later page.
 */
package com.quavifen.yjzhiyun.mvp.source_to_push;

import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface SourcePushContract {

    interface SourcePushView extends IView {

        void sucEvent(String info,int reqCode);

        void sucGetPushSource(ArrayList<SourcePush.ListBean> recoomendSources, boolean isRefreshing);

        /**
         * When called by SourcePushPresent, reqCode holds the page number of the failed list
         * request.
         */
        void Fail(String text, int reqCode, boolean isRefreshing);

        void startRefresh(boolean isRefreshing);
        void failEvent(String errorMsg, int requstCode);
    }


    interface SourcePushPresent extends IPresenter<SourcePushView> {
        void pushSource(String recommendInfoId, String toUserId, boolean isReply, String remark, int reqCode);

        void getPushSource(String uid, String order, int page, String userIdT,String transportDate, boolean isRefreshing);
    }


}
