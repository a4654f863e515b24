/*
 * Submits an order evaluation and passes the outcome to an Infohint listener. The request runs on
 * the IO scheduler and callbacks are delivered on the Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.evaluate;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluateModel extends BaseModel {
    /**
     * All six strings go to the service in the order received. The call returns before the
     * response arrives, and the result reaches infoHint later.
     */
    public void addedEvaluation(String orderNo, String label, String score, String content, String evalRole, String index, final Infohint infoHint){
        httpService.addedEvaluation(orderNo, label, score, content, evalRole, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infoHint.sucEvent(basicBean);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        // The numeric code is dropped here.
                        infoHint.failInfo(message);
                    }
                });
    }

    public interface Infohint {
        void sucEvent(BasicBean basicBean);//成功
        void failInfo(String message);//失败
    }
}
