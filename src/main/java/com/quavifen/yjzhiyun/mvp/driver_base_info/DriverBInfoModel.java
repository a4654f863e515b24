/*
 * Loads a driver's basic details for a user through the shared HTTP service's driverBasicDetInfo
 * call and reports the result through a callback interface that the presenter implements. The
 * request runs on an IO thread, and the result is delivered on the Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.driver_base_info;

import com.quavifen.yjzhiyun.bean.DriverPubVO;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DriverBInfoModel extends BaseModel {

    public void DriverBVerifyDetInfo(String user,final DriverBInfoInfohint infoHint){
        httpService.driverBasicDetInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DriverPubVO>() {
                    @Override
                    protected void onSuccees(DriverPubVO mPubVO) throws Exception {
                        infoHint.sucEvent(mPubVO);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Only the message text is passed on; the numeric error code is dropped
                        // here.
                        infoHint.failInfo(msg);
                    }
                });

    }


    public interface DriverBInfoInfohint {
        void sucEvent(DriverPubVO mPubVO);

        void failInfo(String msg);

    }
}
