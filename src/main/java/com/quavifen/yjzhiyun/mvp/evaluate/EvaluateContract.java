/*
 * Declares the view and presenter for the evaluation screen: the presenter submits an order
 * evaluation, and the view gets a success text or a failure message.
 */
package com.quavifen.yjzhiyun.mvp.evaluate;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface EvaluateContract {
    interface EvaluateView extends IView {

        void sucEvaluate(String basicBean);//成功

        void Fail(String message);//失败
    }

    interface EvaluatePresent extends IPresenter<EvaluateView> {
        void addedEvaluation(String token, String orderNo, String label, String score, String content, String evalRole);
    }

}
