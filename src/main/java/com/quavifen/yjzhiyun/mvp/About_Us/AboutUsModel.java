/*
 * Fetches the about-us content list over the network and hands it to an AboutUsHint callback. The
 * request is subscribed on RxJava's IO scheduler and observed on Android's main thread, so
 * AboutUsHint implementations may update views directly.
 */
package com.quavifen.yjzhiyun.mvp.About_Us;

import com.quavifen.yjzhiyun.bean.AboutUsBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AboutUsModel extends BaseModel {
    public interface AboutUsHint {
        void successInfo(ArrayList<AboutUsBean.ListBean> s);

        void failInfo(int code, String msg);
    }

    /**
     * The call returns at once; the answer arrives later through aboutUsHint, either as
     * successInfo or as failInfo.
     */
    public void buLargeTextEditor(String accessToken, AboutUsHint aboutUsHint) {
        httpService.buLargeTextEditor(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AboutUsBean>() {
                    @Override
                    protected void onSuccees(AboutUsBean searchOrderBean) throws Exception {
                        // Only the list part of the response is handed on, and it is cast to
                        // ArrayList, so getList must return an ArrayList instance.
                        aboutUsHint.successInfo((ArrayList<AboutUsBean.ListBean>) searchOrderBean.getList());
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        aboutUsHint.failInfo(code, msg);
                    }
                });
    }
}
