/*
 * Fetches the truck list through httpService, running the request on the RxJava IO scheduler and
 * delivering the result on the Android main thread. The whole MineTruck response, or the error
 * message, goes to a MineTruckInfohint together with the isLoadMore flag, which is captured as
 * final for the callbacks.
 */
package com.quavifen.yjzhiyun.mvp.mine_truck;

import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineTruckModel extends BaseModel {

    public void findMineTruckList(String openId, String stauts, String orderSort, final boolean isLoadMore, final MineTruckInfohint infoHint) {
        httpService.findMineTruckList(openId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MineTruck>() {
            @Override
            protected void onSuccees(MineTruck mineTruck) throws Exception {
                infoHint.sucEvent(mineTruck,isLoadMore);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infoHint.failInfo(msg,isLoadMore);
            }
        });
    }


    public interface MineTruckInfohint {
        void sucEvent(MineTruck basicBean,boolean isLoadMore);
        void failInfo(String msg,boolean isLoadMore);
    }
}
