/*
 * Contract for a paged list of evaluations. The view receives a page of EvaluateBean.ListBean
 * items or a failure message, each with the refresh flag of its request echoed back. It can also
 * be told to start its refresh indicator.
 */
package com.quavifen.yjzhiyun.mvp.query_evaluation;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface EvaluationListContract {
    interface EvaluationListView extends IView {
        void sucEvaluationList(ArrayList<EvaluateBean.ListBean> list, boolean isResfresh);

        void Fail(String message, boolean isRefresh);

        void startRefresh(boolean refresh);
    }

    interface EvaluationListPresent extends IPresenter<EvaluationListView> {
        void queryEvaluationMineList(String limit, String page, String token, boolean isRefresh);
    }
}
