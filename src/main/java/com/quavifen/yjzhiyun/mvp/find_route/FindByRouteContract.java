/*
 * Declares the presenter and view for searching supply and empty trucks by route. The presenter
 * methods take cargoSource, endCityCode, the upload and takeGoods dates, goodWeights, the page and
 * the refresh flag. The view reports a result as a single string and a failure as a message.
 */
package com.quavifen.yjzhiyun.mvp.find_route;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface FindByRouteContract {

    interface FindByRoutePresent extends IPresenter<FindByRouteView> {
        void findByRouteSupplyList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate,
        String takeGoodsDate, String takeGoodsTimeLimit, String goodWeights, int reqCode, String pageNum, String pageSize, boolean isRefresh);

        void findByRouteTruckList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                              String takeGoodsTimeLimit, String goodWeights, int reqCode, String pageNum, String pageSize, boolean isRefresh);
        }

    interface FindByRouteView extends IView {
        void sucFindByRoute(String result);
        void Fail(String message);
    }
}
