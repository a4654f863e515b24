/*
 * Presenter for the route search screen. It holds the FindByRouteModel given to its constructor
 * and implements the model's callback, so a failure reaches mView as a plain message.
 */
package com.quavifen.yjzhiyun.mvp.find_route;

import com.quavifen.yjzhiyun.inter.BasePresenter;

public class FindByRoutePresent extends BasePresenter<FindByRouteContract.FindByRouteView,FindByRouteModel>
        implements FindByRouteContract.FindByRoutePresent, FindByRouteModel.FindByRouteInfohint{

    /**
     * The field shares its type's name. Inside this class a simple name that could be either a
     * variable or a type resolves to the variable, so FindByRouteModel here means this field.
     */
    private FindByRouteModel FindByRouteModel;

    public FindByRoutePresent(FindByRouteModel model){
        FindByRouteModel = model;
    }

    @Override
    public void sucEvent(int reqCode) {

    }

    @Override
    public void failInfo(int reqCode, String message) {
        // reqCode is dropped; the view gets only the message.
        mView.Fail(message);
    }

    @Override
    public void findByRouteSupplyList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate, String takeGoodsTimeLimit, String goodWeights, int reqCode, String pageNum, String pageSize, boolean isRefresh) {

    }

    @Override
    public void findByRouteTruckList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate, String takeGoodsTimeLimit, String goodWeights, int reqCode, String pageNum, String pageSize, boolean isRefresh) {

    }

    @Override
    public void start() {

    }


}
