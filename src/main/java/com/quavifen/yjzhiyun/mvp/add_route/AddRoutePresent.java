/*
 * Presenter for adding a route: it shows the loading dialog, calls AddRouteModel with itself as
 * the Infohint, and when the call returns it hides the dialog and gives the view a fixed success
 * text or the failure message.
 */
package com.quavifen.yjzhiyun.mvp.add_route;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class AddRoutePresent extends BasePresenter<AddRouteContract.AddRouteView, AddRouteModel> implements AddRouteContract.AddRoutePresent, AddRouteModel.Infohint {
    private AddRouteModel model;

    public AddRoutePresent(AddRouteModel model) {
        this.model = model;
    }

    @Override
    public void sucEvent(BasicBean basicBean) {
        mView.hideLoadingDialog();
        // The returned BasicBean is not read; the view gets a fixed text meaning the route was
        // added.
        mView.sucAddRoute("添加成功");
    }

    @Override
    public void failInfo(String msg) {
        mView.hideLoadingDialog();
        mView.Fail(msg);
    }

    @Override
    public void addedAttentionRoute(String id, String startCode, String endCode) {
        mView.showLoadingDialog();
        model.addedAttentionRoute(id, startCode, endCode, this);
    }

    @Override
    public void start() {

    }
}
