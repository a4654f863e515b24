/*
 * Declares the contract for followed routes. The two paged lists, supply and truck, share one
 * failure callback that reqCode tells apart. Unfollowing a route reports through the separate
 * sucEvent and failEvent callbacks.
 */
package com.quavifen.yjzhiyun.mvp.attention_route;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface AttentionRouteContract {

    interface AttentionRouteView extends IView {

        /**
         * 专用于在取消关注成功 成功后 通知视图层的
         * @param mess
         */
        void sucEvent(String mess);

        /**
         * 专用于在取消关注成功 失败时 通知视图层的
         * @param mess
         */
        void failEvent(String mess);

        void sucAttentionRouteSupply(ArrayList<AttentionRoute.ListBean> list,boolean refresh);

        void sucAttentionRouteTruck(ArrayList<AttentionRoute.ListBean> list,boolean refresh);

        /**
         * Both list requests share this callback; reqCode and refresh are the values the caller
         * passed in.
         */
        void Fail(String mess ,int reqCode, boolean refresh);

        /**
         * The presenter calls this with true before a refresh load of either list.
         */
        void startRefresh(boolean refresh);
    }

    interface AttentionRoutePresent extends IPresenter<AttentionRouteView> {

        void findSupplyByRoute(String userId, int reqCode, String pageIndex, String pageSize, boolean refresh);

        void findTruckByRoute(String userId, int reqCode, String pageIndex, String pageSize, boolean refresh);

        void deleteAttentionRoute(String attentionId, int reqCode);
    }
}
