/*
 * Makes the truck detail screen's three network calls through the inherited httpService, each
 * subscribed on the io scheduler and observed on the Android main thread. Results go to a
 * TruckInfoInfohint supplied with each call: the detail object for the lookup, a fixed message for
 * each action on follow and unfollow, or the server's error text. reqCode lets one callback tell
 * the actions apart.
 */
package com.quavifen.yjzhiyun.mvp.truck_det_info;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.TruckDetInfo;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TruckInfoModel extends BaseModel {
    /**
     * TruckInfoPresent implements this and relays each call to its view.
     */
    public interface TruckInfoInfohint {
        void sucTruckEmptyDet(TruckDetInfo det);

        void sucEvent(String msg, int reqCode);

        void failInfo(String msg, int reqCode);
    }

    /**
     * As in the other lookups, reqCode reaches only the failure callback; success hands over the
     * details alone.
     */
    public void findTruckEmptyDet(String userId, String truckId, final int reqCode, final TruckInfoInfohint infoHint) {
        httpService.findTruckEmptyDet(userId, truckId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TruckDetInfo>() {
                    @Override
                    protected void onSuccees(TruckDetInfo truckEmptyDs) throws Exception {
                        infoHint.sucTruckEmptyDet(truckEmptyDs);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg, reqCode);
                    }
                });
    }

    public void attentionUser(String userId, String accountId, final int reqCode, final TruckInfoInfohint infoHint) {
        httpService.attentionUser(userId, accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // Follow and unfollow share sucEvent, so reqCode, together with the
                        // message, is what separates them for the receiver.
                        infoHint.sucEvent("关注成功", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg, reqCode);
                    }
                });
    }

    public void attentionCancel(String userId, String accountId, String pushToken,
                                final int reqCode, final TruckInfoInfohint infoHint) {
        // pushToken is sent only on unfollow; follow takes just the two ids.
        httpService.attentionCancel(userId, accountId, pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The response body is ignored; any success gives this fixed message.
                        infoHint.sucEvent("取消关注成功", reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg, reqCode);
                    }
                });
    }
}
