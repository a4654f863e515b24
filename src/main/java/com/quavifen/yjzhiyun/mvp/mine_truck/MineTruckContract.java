/*
 * Declares the truck-list screen contract: the presenter's single request ends in either
 * sucMineTruck or Fail on the view, and both carry the isLoadMore flag so the view can tell a
 * first load from a further page.
 */
package com.quavifen.yjzhiyun.mvp.mine_truck;

import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

public interface MineTruckContract {
    interface MineTruckView extends IView {
        void sucMineTruck(ArrayList<MineTruck.ListBean> info, boolean isLoadMore);
        void Fail(String msg,boolean isLoadMore);
        void startRefresh(boolean isLoadMore);
    }
    interface MineTruckPresent extends IPresenter<MineTruckContract.MineTruckView> {
        void findMineTruckList(String openId, String stauts, String orderSort, boolean isLoadMore);
    }
}
