/*
 * Fetches a service-info record and a work-time setting from httpService, running each request on
 * the RxJava IO scheduler and delivering the result on the Android main thread to the
 * ServeiceInfoInfohint passed in. Both requests route errors to the same failInfo, carrying only
 * the message.
 */
package com.quavifen.yjzhiyun.mvp.serveiceInfo;

import com.quavifen.yjzhiyun.bean.A41DTO;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ServeiceInfoModel extends BaseModel {

    public void getServeiceInfo(final ServeiceInfoInfohint infoHint) {
        httpService.getServeiceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<A41DTO>() {

                    @Override
                    protected void onSuccees(A41DTO recordDTO) throws Exception {
                        infoHint.sucEvent(recordDTO);
                    }

                    @Override
                    protected void onFailure(int erroCode, String errorMsg) throws Exception {
                        infoHint.failInfo(errorMsg);
                    }


                });
    }

    public void getWorkTime(final ServeiceInfoInfohint infoHint) {
        // The work time is fetched as a key-value lookup: the first argument is passed as null and
        // the key is "worktime".
        httpService.getValue(null,"worktime")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, String>>() {

                    @Override
                    protected void onSuccees(Map<String, String> params) throws Exception {
                        // The same key picks the value out of the returned map; if the key is
                        // absent, Map.get yields null and that null reaches the hint.
                        infoHint.sucGetWorkTime(params.get("worktime"));
                    }

                    @Override
                    protected void onFailure(int erroCode, String errorMsg) throws Exception {
                        infoHint.failInfo(errorMsg);
                    }


                });

    }

    public interface ServeiceInfoInfohint {
        void sucEvent(A41DTO recordDTO);

        void sucGetWorkTime( String currentDateTime);

        void failInfo(String errorMsg);
    }

}
