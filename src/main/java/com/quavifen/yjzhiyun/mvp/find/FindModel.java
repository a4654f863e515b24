/*
 * Runs the find screen's network calls: paged searches for cargo supply and for empty trucks, and
 * taking a supply listing off or back onto the market by id. Every call goes through the inherited
 * httpService, subscribes on the IO scheduler, observes on the Android main thread and then
 * reports to a FindInfohint. The list searches report through sucFindSupply, sucFindTruck or
 * failInfo with the refresh flag. The two status changes report through sucEvent with a fixed
 * message, or through failEvent. reqCode is only echoed back, so one callback can serve several
 * requests.
 */
package com.quavifen.yjzhiyun.mvp.find;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindModel extends BaseModel {

    /**
     * The filters, sort, page number and page size go to the server as strings in this order.
     * reqCode, isRefresh and infohint stay local and are used only inside the observer.
     */
    public void findSupplyList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                               String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos,
                               String sort, int reqCode, String pageNum, String pageSize, boolean isRefresh, FindInfohint infohint){
        httpService.findSupplyList(cargoSource,endCityCode,uploadStartDate,uploadEndDate,takeGoodsDate,takeGoodsTimeLimit,goodWeights,
                goodVolume,vehicleLengthVos,sort,pageNum,pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<SupplyList>(){
                    @Override
                    protected void onSuccees(SupplyList supplyList) throws Exception {
                        // Only getList() is passed on, not the SupplyList wrapper.
                        infohint.sucFindSupply(supplyList.getList(),isRefresh,reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        // Failures carry reqCode and isRefresh so the view can tell which load
                        // failed; the numeric code is dropped.
                        infohint.failInfo(reqCode,message, isRefresh);
                    }
                });

    }

    //空车辆资源
    public void findTruckList(String cargoSource, String endCityCode, String uploadStartDate, String uploadEndDate, String takeGoodsDate,
                              String takeGoodsTimeLimit, String goodWeights, String goodVolume, String vehicleLengthVos,
                              int reqCode, String pageNum, String pageSize, boolean isRefresh, FindInfohint infohint) {
        // Same path as the supply search but with no sort argument; the server call takes the
        // filters, then pageNum, then pageSize.
        httpService.findTruckList(cargoSource,endCityCode,uploadStartDate,uploadEndDate,takeGoodsDate,takeGoodsTimeLimit,goodWeights,
                goodVolume,vehicleLengthVos,pageNum,pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<EmptyTruck>(){
                    @Override
                    protected void onSuccees(EmptyTruck truck) throws Exception {
                        infohint.sucFindTruck(truck.getList(),isRefresh,reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failInfo(reqCode,message,isRefresh);
                    }
                });
    }

    //下架
    public void soldOut(String id,int reqCode, FindInfohint infohint){
        httpService.soldOut(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BasicBean>(){
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The success message is fixed here and not taken from the response body.
                        infohint.sucEvent("货源下架成功",reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message,reqCode);
                    }
                });
    }

    //重新上架
    public void soldUp(String id,int reqCode, FindInfohint infohint){
        httpService.soldUp(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BasicBean>(){
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // Same path as soldOut against the soldUp endpoint, with its own fixed
                        // success message.
                        infohint.sucEvent("货源重新发布成功",reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infohint.failEvent(message,reqCode);
                    }
                });
    }

    /**
     * Implemented by FindPresent; the list callbacks carry isRefresh and the event callbacks do
     * not.
     */
    public interface FindInfohint{
        void sucFindSupply(List<SupplyList.ListBean> list, boolean isRefresh,int reqCode);
        void sucFindTruck(List<EmptyTruck.ListBean> list, boolean isRefresh,int reqCode);
        void failInfo(int reqCode,String message, boolean isRefresh);

        //成功事件
        void sucEvent(String message,int reqCode);

        //失败事件
        void failEvent(String message,int reqCode);
    }

}
