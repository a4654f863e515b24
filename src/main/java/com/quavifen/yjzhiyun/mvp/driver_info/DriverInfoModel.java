/*
 * Sends the driver verification detail request for a token and passes the outcome to a
 * DriverInfoInfohint listener. The request runs on the IO scheduler and results are delivered on
 * the Android main thread, so the listener can update the UI directly.
 */
package com.quavifen.yjzhiyun.mvp.driver_info;

import com.quavifen.yjzhiyun.bean.DriverInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DriverInfoModel extends BaseModel{
    /**
     * Returns before the response arrives; the outcome reaches infoHint later, through the
     * BaseObserver overrides below.
     */
    public void driverVerifyDetInfo(String token, final DriverInfoInfohint infoHint){
        httpService.driverVerifyDetInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DriverInfo>() {
                    @Override
                    protected void onSuccees(DriverInfo basicBean) throws Exception {
                        infoHint.sucEvent(basicBean);
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        // Only the message is passed on; the numeric code is dropped.
                        infoHint.failInfo(message);
                    }
                });
    }

    public interface DriverInfoInfohint {
        void sucEvent(DriverInfo basicBean);//成功
        void failInfo(String message);//失败
    }
}
