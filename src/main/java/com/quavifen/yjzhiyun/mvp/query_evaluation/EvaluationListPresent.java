/*
 * Presenter for the evaluation list. queryEvaluationMineList may turn on the view's refresh
 * indicator, then asks EvaluationListModel for a page. The model calls back sucEvent or failInfo,
 * which pass the list or message, plus the original refresh flag, straight to mView.
 */
package com.quavifen.yjzhiyun.mvp.query_evaluation;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class EvaluationListPresent extends BasePresenter<EvaluationListContract.EvaluationListView, EvaluationListModel>
        implements EvaluationListContract.EvaluationListPresent, EvaluationListModel.EvaluationListInfohint {

    private EvaluationListModel evaluationListModel;

    public EvaluationListPresent(EvaluationListModel evaluationListModel) {
        this.evaluationListModel = evaluationListModel;

    }

    @Override
    public void sucEvent(ArrayList<EvaluateBean.ListBean> list, boolean isRefresh) {
        mView.sucEvaluationList(list,isRefresh);
    }

    @Override
    public void failInfo(String msg, boolean isRefresh) {
        mView.Fail(msg,isRefresh);
    }

    @Override
    public void queryEvaluationMineList(String limit, String page, String token, boolean isRefresh) {
        if (isRefresh)  //如果是下拉刷新 则开启旋转
            mView.startRefresh(true);
        // No call in this class stops the indicator again. The presenter only forwards results
        // through sucEvent and failInfo, with the flag intact.
        evaluationListModel.queryEvaluationMineList(limit, page, token, isRefresh, this);
    }

    @Override
    public void start() {

    }



}
