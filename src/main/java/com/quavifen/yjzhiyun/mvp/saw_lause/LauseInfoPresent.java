/*
 * Shows a loading dialog and asks LauseInfoModel for the record by id, with itself as the
 * callback. It then hides the dialog and forwards either the record or the error message to the
 * view.
 */
package com.quavifen.yjzhiyun.mvp.saw_lause;

import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class LauseInfoPresent extends BasePresenter<LauseInfoContract.LauseInfoView, LauseInfoModel> implements LauseInfoContract.LauseInfoPresent, LauseInfoModel.LauseInfoInfohint {

    private LauseInfoModel infoModel;

    public LauseInfoPresent(LauseInfoModel infoModel) {
        this.infoModel = infoModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucLauseEmptyDet(LauseDetInfo lauseDetInfo) {
        mView.hideLoadingDialog();
        mView.sucLauseInfo(lauseDetInfo);

    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void sawLause(String id) {
        mView.showLoadingDialog();
        // The id is not checked before the request.
        infoModel.sawLause(id,this);
    }
}
