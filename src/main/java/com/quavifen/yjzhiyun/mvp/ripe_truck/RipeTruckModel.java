/*
 * Issues the followed-driver list request and the publish request through the inherited
 * httpService. Each runs on the IO scheduler and delivers results on the Android main thread.
 * Outcomes go to a RipeTruckInfohint, which gets the caller's reqCode and refresh flag back so it
 * can match each reply to its request. The list request and the publish request report through
 * separate success and failure methods, so the list and the publish action are handled
 * independently.
 */
package com.quavifen.yjzhiyun.mvp.ripe_truck;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 熟车层
 */
public class RipeTruckModel extends BaseModel {

    public void attentionOwnerToDriver(String account, String token, int reqCode, String ownerId, String driverId, boolean isRefreshing, RipeTruckInfohint infoHint) {
        httpService.attentionOwnerToDriver(account, token, ownerId, driverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttentionDriver>() {
                    @Override
                    protected void onSuccees(AttentionDriver ripeTruckInfo) throws Exception {
                        // Only the list inside the response is forwarded, together with the
                        // captured flag and reqCode.
                        infoHint.sucAttentionOwnerToDriver(ripeTruckInfo.getList(), isRefreshing, reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.Fail(reqCode, msg, isRefreshing);
                    }
                });
    }

    public void publishToKnow(String account, String token, boolean isPublish, String string, int reqCode, RipeTruckInfohint infoHint) {
        httpService.publishToKnow(account, token, isPublish, string).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The server's response body is dropped, and the success text is fixed
                        // here rather than taken from the reply.
                        infoHint.sucEvent("推送成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.eventFail(msg, reqCode);
                    }
                });

    }

    public interface RipeTruckInfohint {

        void sucAttentionOwnerToDriver(List<AttentionDriver.ListBean> list, boolean isRefreshing, int reqCode);

        void Fail(int reqCode, String msg, boolean isRefreshing);

        void sucEvent(String msg);

        void eventFail(String msg, int reqCode);
    }
}
