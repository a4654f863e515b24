/*
 * Connects the owner list view to AttentionOwnerModel in the same way as the driver presenter. A
 * refresh load first starts the view's refresh indicator, and the model request names this
 * presenter as listener. Results and failures go straight to the view with their refresh flag.
 */
package com.quavifen.yjzhiyun.mvp.attention_owner;

import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class AttentionOwnerPresent extends BasePresenter<AttentionOwnerContract.AttentionOwnerView, AttentionOwnerModel> implements AttentionOwnerContract.AttentionOwnerPresent, AttentionOwnerModel.AttentionOwnerInfohint {
    private AttentionOwnerModel OwnerModel;

    public AttentionOwnerPresent(AttentionOwnerModel model) {
        OwnerModel = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void attentionDriverToOwner(String userId, String pageIndex, String pageSize, boolean refresh) {

        if (refresh) {
            mView.startRefresh(true);
        }
        OwnerModel.attentionDriverToOwner(userId, pageIndex, pageSize, refresh, this);
    }

    @Override
    public void sucEvent(ArrayList<AttentionOwner.ListBean> me, boolean refresh) {
        ((AttentionOwnerContract.AttentionOwnerView) mView).sucAttentionOwner(me, refresh);
    }

    @Override
    public void failInfo(String msg, boolean refresh) {
        // No loading dialog is involved here, so nothing needs hiding before the failure is
        // reported.
        mView.Fail(msg, refresh);
    }
}
