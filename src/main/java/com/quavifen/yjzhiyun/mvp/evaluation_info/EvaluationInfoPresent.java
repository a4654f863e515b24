/*
 * Connects the evaluation view to EvaluationInfoModel. View requests go to the model with this
 * presenter as the callback, and model results are relayed to mView, which comes from
 * BasePresenter and must be attached before any query runs.
 */
package com.quavifen.yjzhiyun.mvp.evaluation_info;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class EvaluationInfoPresent extends BasePresenter<EvaluationInfoContract.EvaluationInfoView,EvaluationInfoModel>
        implements EvaluationInfoContract.EvaluationInfoPresent, EvaluationInfoModel.EvaluationInfoInfohint {

    private EvaluationInfoModel infoModel;

    public EvaluationInfoPresent(EvaluationInfoModel evaluationInfoModel){
        infoModel = evaluationInfoModel;
    }

    @Override
    public void queryEvaluationMineList(String id,int reqCode, String startDate, String endDate, boolean isRefresh) {
        // Only a refresh shows the refresh indicator; with isRefresh false the model is called
        // with no view call first.
        if(isRefresh){
            mView.startRefresh(true);
        }
        infoModel.queryEvaluationMineList(id,reqCode,startDate,endDate,isRefresh,this);
    }

    @Override
    public void queryMineEvaluationList(String id,int reqCode, String startDate, String endDate, boolean isRefresh) {
        if(isRefresh){
            mView.startRefresh(true);
        }
        infoModel.queryMineEvaluationList(id,reqCode,startDate,endDate,isRefresh,this);
    }

    @Override
    public void sucFindAccountBank(EvaluateBean evaluateBean, int reqCode, boolean isRefresh) {
        // reqCode tells the view which of the two queries this bean answers.
        mView.sucEvaluationList(evaluateBean,reqCode,isRefresh);
    }

    @Override
    public void failInfo(String message, boolean isRefresh) {
        mView.Fail(message,isRefresh);
    }

    @Override
    public void start() {

    }
}
