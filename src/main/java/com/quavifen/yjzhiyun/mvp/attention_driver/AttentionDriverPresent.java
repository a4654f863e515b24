/*
 * Connects the driver list view to AttentionDriverModel. queryEvaluationMineList first starts the
 * view's refresh indicator for refresh loads, then asks the model for the page with itself as
 * listener. Replies are passed to the view unchanged.
 */
package com.quavifen.yjzhiyun.mvp.attention_driver;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class AttentionDriverPresent extends BasePresenter<AttentionDriverContract.AttentionDriverView, AttentionDriverModel> implements AttentionDriverContract.AttentionDriverPresent, AttentionDriverModel.AttentionDriverInfohint {

    private AttentionDriverModel driverModel ;

    public AttentionDriverPresent(AttentionDriverModel model) {
        driverModel = model ;
    }

    @Override
    public void start() {

    }

    @Override
    public void sucEvent(ArrayList<AttentionDriver.ListBean> me, boolean refresh) {
        
        ((AttentionDriverContract.AttentionDriverView) mView).sucAttentionDriver(me, refresh);
    }

    @Override
    public void failInfo(String msg, boolean refresh) {
        
        mView.Fail(msg, refresh);
    }

    @Override
    public void queryEvaluationMineList(String userId, String token, String pageIndex, String pageSize, boolean refresh) {

        // Only a refresh load turns on the refresh indicator; a non-refresh page request starts
        // without it.
        if (refresh) {
            mView.startRefresh(true);
        }
        driverModel.attentionOwnerToDriver(userId, token, pageIndex, pageSize, refresh, this);
    }
}
