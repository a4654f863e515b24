/*
 * Declares the two sides of the evaluation-list screen. The presenter takes an id, a date range, a
 * request code and a refresh flag. The view receives either the result with that code, or the
 * failure message, plus the refresh start, each carrying the same flag.
 */
package com.quavifen.yjzhiyun.mvp.evaluation_info;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface EvaluationInfoContract {

    interface EvaluationInfoPresent extends IPresenter<EvaluationInfoView> {

        void queryEvaluationMineList(String id,int reqCode, String startDate, String endDate, boolean isRefresh);

        void queryMineEvaluationList(String id,int reqCode, String startDate, String endDate, boolean isRefresh);
    }

    interface EvaluationInfoView extends IView {

        //请求数据失败
        void Fail(String message, boolean isRefresh);

        //请求数据成功
        void sucEvaluationList(EvaluateBean bean, int reqCode, boolean isRefresh);

        //开始请求
        void startRefresh(boolean isRefresh);
    }
}
