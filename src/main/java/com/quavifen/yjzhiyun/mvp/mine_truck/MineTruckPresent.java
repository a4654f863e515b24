/*
 * Connects MineTruckContract's view to MineTruckModel by passing itself as the callback and
 * forwarding results to mView. It uses no loading dialog, and only load-more requests call
 * startRefresh first.
 */
package com.quavifen.yjzhiyun.mvp.mine_truck;

import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;

public class MineTruckPresent extends BasePresenter<MineTruckContract.MineTruckView, MineTruckModel> implements MineTruckContract.MineTruckPresent, MineTruckModel.MineTruckInfohint {
    private MineTruckModel mineTruckModel;

    public MineTruckPresent(MineTruckModel mineTruckModel) {
        this.mineTruckModel =mineTruckModel;
    }

    @Override
    public void start() {
    }

    @Override
    public void findMineTruckList(String openId, String stauts, String orderSort, boolean isLoadMore) {
        if (isLoadMore)mView.startRefresh(true);
        mineTruckModel.findMineTruckList(openId, stauts, orderSort, isLoadMore,this);
    }

    @Override
    public void sucEvent(MineTruck basicBean,boolean isLoadMore) {
        // Unwraps the list from the response; the cast needs getList to return an ArrayList at
        // runtime.
        mView.sucMineTruck((ArrayList<MineTruck.ListBean>) basicBean.getList(),isLoadMore);
    }

    @Override
    public void failInfo(String msg,boolean isLoadMore) {
        mView.Fail(msg,isLoadMore);
    }
}
