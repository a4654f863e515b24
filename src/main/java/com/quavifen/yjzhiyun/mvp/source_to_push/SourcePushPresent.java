/*
 * Starts the refresh indicator for refresh loads, asks SourcePushModel for the list or to push a
 * source, and forwards results to the view. Only the push-result callbacks hide the loading
 * dialog; the list callbacks pass isRefreshing on to the view instead.
 */
package com.quavifen.yjzhiyun.mvp.source_to_push;

import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SourcePushPresent extends BasePresenter<SourcePushContract.SourcePushView, SourcePushModel>
        implements SourcePushContract.SourcePushPresent, SourcePushModel.SourcePushInfohint {

    private SourcePushModel SourcePushModel;
    @Override
    public void pushSource(String userId, String sourceId, boolean isPublic, String content, int reqCode) {
         SourcePushModel.publishToKnow(userId,sourceId,isPublic,content,reqCode,this);

    }

    @Override
    public void sucEvent(String info, int reqCode) {
        mView.hideLoadingDialog();
        mView.sucEvent(info, reqCode);
    }

    @Override
    public void failEvent(String errorMsg, int reqCode) {
        mView.hideLoadingDialog();
        mView.failEvent(errorMsg, reqCode);
    }

    @Override
    public void start() {

    }

    public SourcePushPresent(SourcePushModel model) {
        this.SourcePushModel = model;
    }

    @Override
    public void getPushSource(String uid, String order, int page, String userIdT, String transportDate, boolean isRefreshing) {
        // Only a refresh shows the indicator; loading a later page with isRefreshing false leaves
        // the view as it is.
        if (isRefreshing)
            mView.startRefresh(true);
        SourcePushModel.getPushSource(uid,order,page,userIdT,transportDate,isRefreshing,this);
    }

    @Override
    public void sucGetPushSource(List<SourcePush.ListBean> list, boolean isRefreshing, int reqCode) {
        mView.sucGetPushSource((ArrayList<SourcePush.ListBean>) list,isRefreshing);
    }

    @Override
    public void failInfo(int reqCode, String msg, boolean isRefreshing) {
        // reqCode here is the page number echoed by the model.
        mView.Fail(msg,reqCode,isRefreshing);
    }


}
