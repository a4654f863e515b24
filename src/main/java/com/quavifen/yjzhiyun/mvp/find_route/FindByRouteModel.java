/*
 * Requests supply and empty trucks by route from the inherited httpService, subscribing on the IO
 * scheduler and observing on the Android main thread. Both responses are parsed as AttentionRoute.
 * The server call takes originCity, then pageSize, then pageNum, so page size comes before page
 * number.
 */
package com.quavifen.yjzhiyun.mvp.find_route;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindByRouteModel extends BaseModel {

    public void findSupplyByRoute(String originCity, String returnCargoCity, String startTime,String endTime,
                              String goodsType,String catalogue,String leastLoad,int reqCode, String pageSize, String pageNum,
                              boolean isRefresh, FindByRouteInfohint infohint) {
        // Arguments go in the order originCity, pageSize, pageNum. This is the reverse of the
        // pageNum, pageSize order used by FindModel's searches, so keep the two orders distinct
        // when editing.
        httpService.findSupplyByRoute(originCity,pageSize,pageNum).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<AttentionRoute>(){
                    @Override
                    protected void onFailure(int code, String message) throws Exception {

                    }

                    @Override
                    protected void onSuccees(AttentionRoute attentionRoute) throws Exception {

                    }
                }); }

    //空车辆推送
    public void findTruckByRoute(String originCity, String returnCargoCity, String startTime,String endTime,
                                  String goodsType,String catalogue,String leastLoad,int reqCode, String pageSize, String pageNum,
                                  boolean isRefresh, FindByRouteInfohint infohint){
        // Same path as findSupplyByRoute, against the truck endpoint.
        httpService.findTruckByRoute(originCity,pageSize,pageNum).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<AttentionRoute>(){
                    @Override
                    protected void onFailure(int code, String message) throws Exception {

                    }

                    @Override
                    protected void onSuccees(AttentionRoute attentionRoute) throws Exception {

                    }
                });
    }

    /**
     * Callback for route results: success carries only reqCode, and failure adds a message.
     */
    public interface FindByRouteInfohint{
        void sucEvent(int reqCode);
        void failInfo(int reqCode,String message);
    }

}
