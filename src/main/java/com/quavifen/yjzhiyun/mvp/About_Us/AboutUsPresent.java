/*
 * Presenter that passes the request to AboutUsModel and, acting as its own AboutUsHint, relays the
 * result to the inherited mView. Each outcome first hides the loading dialog and then gives the
 * view either the list or the message.
 */
package com.quavifen.yjzhiyun.mvp.About_Us;

import com.quavifen.yjzhiyun.bean.AboutUsBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class AboutUsPresent extends BasePresenter<AboutUsContract.IAboutUsView, AboutUsModel> implements AboutUsContract.IAboutUsPresent, AboutUsModel.AboutUsHint {
    private AboutUsModel mAboutUsModelModel;
    private AboutUsContract.IAboutUsView iAboutUsView;

    public AboutUsPresent(AboutUsModel mAboutUsModel, AboutUsContract.IAboutUsView iAboutUsView) {
        super();
        this.mAboutUsModelModel = mAboutUsModel;
        this.iAboutUsView = iAboutUsView;
    }

    @Override
    public void buLargeTextEditor(String id) {
        // Passing this as the callback means successInfo or failInfo on this presenter runs when
        // the request ends.
        this.mAboutUsModelModel.buLargeTextEditor(id, this);
    }

    @Override
    public void successInfo(ArrayList<AboutUsBean.ListBean> s) {
        mView.hideLoadingDialog();
        mView.successInfo(s);
    }

    @Override
    public void failInfo(int code, String msg) {
        mView.hideLoadingDialog();
        // Only the message reaches the view; the numeric code from the model stops here.
        mView.Fail(msg);
    }

    @Override
    public void start() {

    }


}
