/*
 * Sends an add-route request with a token and the start and end codes, then reports the BasicBean
 * or the failure message to an Infohint on Android's main thread.
 */
package com.quavifen.yjzhiyun.mvp.add_route;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddRouteModel extends BaseModel {
    public interface Infohint {
        void sucEvent(BasicBean basicBean);

        void failInfo(String msg);
    }

    /**
     * 添加常用路线
     */
    public void addedAttentionRoute(String token, String startCode, String endCode, Infohint infoHint) {
        // Subscribing on the IO scheduler keeps the network call off the UI thread; observeOn
        // moves the callbacks back onto it.
        httpService.addedAttentionRoute(token, startCode, endCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        infoHint.sucEvent(basicBean);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg);
                    }
                });
    }
}
