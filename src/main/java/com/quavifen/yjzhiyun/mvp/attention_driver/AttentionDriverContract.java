/*
 * Declares the contract for a paged list of drivers. The presenter takes user id, token, page
 * index and page size. The view receives results or errors tagged with the refresh flag, plus a
 * startRefresh hook.
 */
package com.quavifen.yjzhiyun.mvp.attention_driver;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface AttentionDriverContract {
    interface AttentionDriverView extends IView {
        void sucAttentionDriver(ArrayList<AttentionDriver.ListBean> list, boolean refresh);

        void Fail(String mess, boolean refresh);

        void startRefresh(boolean refresh);
    }

    interface AttentionDriverPresent extends IPresenter<AttentionDriverView> {

        void queryEvaluationMineList(String userId, String token, String pageIndex, String pageSize, boolean refresh);
    }
}
