/*
 * Relays find-screen requests from the view to FindModel, passing itself as the FindInfohint, and
 * relays the model's callbacks to mView. Search requests show the refresh indicator first when
 * isRefresh is true. The sold-out and sold-up calls notify the view of nothing beforehand, yet
 * both their success and failure results hide the loading dialog before reporting. mView comes
 * from BasePresenter and must be attached before a request is made.
 */
package com.quavifen.yjzhiyun.mvp.find;

import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.inter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class FindPresent extends BasePresenter<FindContract.FindView,FindModel>
        implements FindContract.FindPresent,FindModel.FindInfohint{

    private FindModel findModel;

    public FindPresent(FindModel model){
        findModel = model;
    }

    @Override
    public void sucFindSupply(List<SupplyList.ListBean> list, boolean isRefresh,int reqCode) {
        // The cast needs the model's list to be an ArrayList at runtime; any other List type
        // throws ClassCastException here. reqCode is not passed to the view.
        mView.sucFindSupply((ArrayList<SupplyList.ListBean>) list,isRefresh);
    }

    @Override
    public void sucFindTruck(List<EmptyTruck.ListBean> list, boolean isRefresh,int reqCode) {
        // Same cast rule as for supply lists: the runtime list must be an ArrayList.
        mView.sucFindTruck((ArrayList<EmptyTruck.ListBean>) list,isRefresh);

    }

    @Override
    public void failInfo(int reqCode,String message, boolean isRefresh) {
        mView.Fail(message,reqCode,isRefresh);
    }

    @Override
    public void sucEvent(String message, int reqCode) {
        // The dialog is hidden before the message is delivered, on success and failure alike, so
        // the view's sucEvent and failEvent run with it already closed.
        mView.hideLoadingDialog();
        mView.sucEvent(message,reqCode);
    }

    @Override
    public void failEvent(String message, int reqCode) {
        mView.hideLoadingDialog();
        mView.failEvent(message,reqCode);
    }

    @Override
    public void findSupplyList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                               String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos, String sort,
                               int reqCode, String pageNum, String pageSize, boolean isRefresh) {
        if (isRefresh){
            mView.startRefresh(true);
        }
        findModel.findSupplyList(cargoSource, endCityCode, uploadStartDate, uploadEndDate, takeGoodsDate, takeGoodsTimeLimit, goodWeights,
                goodVolume, vehicleLengthVos, sort,reqCode, pageNum, pageSize, isRefresh,this);
    }

    //空车辆资源
    @Override
    public void findTruckList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                              String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos,
                              int reqCode, String pageNum, String pageSize, boolean isRefresh) {
        if (isRefresh){
            mView.startRefresh(true);
        }
        findModel.findTruckList(cargoSource, endCityCode, uploadStartDate, uploadEndDate, takeGoodsDate, takeGoodsTimeLimit, goodWeights,
                goodVolume, vehicleLengthVos, reqCode,pageNum, pageSize, isRefresh,this);
    }

    //下架
    @Override
    public void soldOut(String id, int reqCode) {
        findModel.soldOut(id,reqCode,this);
    }

    //重新上架
    @Override
    public void soldUp(String id, int reqCode) {
        findModel.soldUp(id,reqCode,this);
    }

    @Override
    public void start() {

    }
}
