/*
 * Fetches an evaluation list for an id and date range through the inherited httpService and
 * reports back through an EvaluationInfoInfohint. Both queries subscribe on the IO scheduler and
 * observe on the Android main thread, so the callback runs on the UI thread. Both share one
 * success callback, so each passes reqCode and isRefresh back unchanged to let the caller match a
 * result to its request.
 */
package com.quavifen.yjzhiyun.mvp.evaluation_info;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationInfoModel extends BaseModel {

    /**
     * reqCode and isRefresh are not sent to the server; the observer captures them and hands them
     * back with the result.
     */
    public void queryEvaluationMineList(String id,int reqCode, String startDate, String endDate, boolean isRefresh, EvaluationInfoInfohint infohint) {
        httpService.queryEvaluationMineList(id,startDate,endDate).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<EvaluateBean>(){
                    @Override
                    protected void onSuccees(EvaluateBean evaluateBean) throws Exception {
                        infohint.sucFindAccountBank(evaluateBean,reqCode,isRefresh);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        // Only the message is forwarded; the numeric failure code from
                        // BaseObserver is dropped.
                        infohint.failInfo(message,isRefresh);
                    }
                });
    }

    public void queryMineEvaluationList(String id,int reqCode, String startDate, String endDate, boolean isRefresh, EvaluationInfoInfohint infohint) {
        httpService.queryMineEvaluationList(id,startDate,endDate).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<EvaluateBean>(){
                    @Override
                    protected void onSuccees(EvaluateBean evaluateBean) throws Exception {
                        infohint.sucFindAccountBank(evaluateBean,reqCode,isRefresh);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failInfo(message,isRefresh);
                    }
                });
    }

    /**
     * Callback the presenter implements; sucFindAccountBank receives the parsed bean from either
     * query.
     */
    public interface EvaluationInfoInfohint{
        void sucFindAccountBank(EvaluateBean evaluateBean,int reqCode, boolean isRefresh);
        void failInfo(String message, boolean isRefresh);
    }
}
