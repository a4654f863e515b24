/*
 * Drives the evaluation screen. It shows a loading dialog and submits the evaluation through the
 * model, acting as the model's listener. It then hides the dialog and reports the outcome to the
 * view.
 */
package com.quavifen.yjzhiyun.mvp.evaluate;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class EvaluatePresent extends BasePresenter<EvaluateContract.EvaluateView, EvaluateModel>
        implements EvaluateContract.EvaluatePresent, EvaluateModel.Infohint {

    private EvaluateModel model;

    public EvaluatePresent(EvaluateModel model) {
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(BasicBean basicBean) {
        mView.hideLoadingDialog();
        // The view receives this fixed text, not the server's BasicBean.
        mView.sucEvaluate("添加成功");
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

    @Override
    public void addedEvaluation(String token, String orderNo, String label, String score, String content, String evalRole) {
        // The dialog is shown before the request so that sucEvent or failInfo has a dialog to
        // hide.
        mView.showLoadingDialog();
        model.addedEvaluation(token, orderNo, label, score, content, evalRole,this);

    }

}
