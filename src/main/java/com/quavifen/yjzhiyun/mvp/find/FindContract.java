package com.quavifen.yjzhiyun.mvp.find;

import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

import java.util.ArrayList;

/**
 * Finding supplies and empty trucks (FindCarFragment, FindCarByRouteActivityZY,
 * MineSupplyListActivityZY), and taking a supply off or back on sale.
 */
public interface FindContract {

    interface FindPresent extends IPresenter<FindContract.FindView> {

        void findSupplyList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                            String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos, String sort,
                            int reqCode, String pageNum, String pageSize, boolean isRefresh);

        void findTruckList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                           String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos,
                           int reqCode, String pageNum, String pageSize, boolean isRefresh);

        void soldOut(String id, int reqCode);

        void soldUp(String id, int reqCode);
    }

    interface FindView extends IView {

        void sucFindSupply(ArrayList<SupplyList.ListBean> list, boolean isRefresh);

        void sucFindTruck(ArrayList<EmptyTruck.ListBean> list, boolean isRefresh);

        void startRefresh(boolean isShow);

        void Fail(String msg, int reqCode, boolean isRefresh);

        void sucEvent(String msg, int reqCode);

        void failEvent(String msg, int reqCode);
    }
}
