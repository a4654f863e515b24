/*
 * Fetches one page of evaluations through the inherited httpService, with limit, page and token
 * passed as strings. The list or error message goes to an EvaluationListInfohint on the Android
 * main thread.
 */
package com.quavifen.yjzhiyun.mvp.query_evaluation;

import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EvaluationListModel extends BaseModel {

    public void queryEvaluationMineList(String limit, String page, String token,
                                        boolean isRefresh, EvaluationListInfohint infohint) {
        httpService.queryEvaluationMineList(limit, page, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<EvaluateBean>() {
            @Override
            protected void onSuccees(EvaluateBean evaluateBean) throws Exception {
                // isRefresh is captured from the call and handed back unchanged, so the receiver
                // can tell which kind of load produced this page. The bean's list is cast to
                // ArrayList to fit the callback signature.
                infohint.sucEvent((ArrayList<EvaluateBean.ListBean>) evaluateBean.getList(), isRefresh);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                // The error code is dropped; only the message and the refresh flag go on.
                infohint.failInfo(msg, isRefresh);
            }
        });
    }


    public interface EvaluationListInfohint {
        void sucEvent(ArrayList<EvaluateBean.ListBean> list, boolean isRefresh);

        void failInfo(String msg, boolean isRefresh);
    }
}
