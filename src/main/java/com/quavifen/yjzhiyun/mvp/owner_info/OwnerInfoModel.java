/*
 * Fetches owner verification details by id from the shared HTTP service. It passes the parsed
 * OwnerInfo, or the failure message, to a callback. The call is subscribed on the io scheduler and
 * observed on the Android main thread, so the callback runs on the main thread.
 */
package com.quavifen.yjzhiyun.mvp.owner_info;

import com.quavifen.yjzhiyun.bean.OwnerInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OwnerInfoModel extends BaseModel {

    /**
     * One method of this callback is called per request; the failure path gets the message but not
     * the code.
     */
    public interface OwnerInfoInfohint {

        void sucEvent(OwnerInfo info);

        void failInfo(String message);
    }

    //获取货主信息
    public void ownerVerifyDetInfo(String driverId, OwnerInfoInfohint infoHint) {
        httpService.ownerVerifyDetInfo(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OwnerInfo>() {
                    @Override
                    protected void onSuccees(OwnerInfo info) throws Exception {
                        // The bean is handed over as BaseObserver delivered it, without checks.
                        infoHint.sucEvent(info);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        infoHint.failInfo(message);
                    }
                });
    }

}
