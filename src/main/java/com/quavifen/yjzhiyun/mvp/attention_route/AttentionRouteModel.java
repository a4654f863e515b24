/*
 * Runs three route requests through httpService: a paged supply lookup, a paged truck lookup, and
 * deletion of a followed route. Each request subscribes on RxJava's IO scheduler and observes on
 * the Android main thread, so every AttentionRouteInfohint callback runs on the main thread. The
 * two list requests hand reqCode and refresh back with either the list or the error message, and
 * both use the same failInfo. The delete request reports through sucEvent and failEvent instead,
 * so its outcome never reaches failInfo.
 */
package com.quavifen.yjzhiyun.mvp.attention_route;

import android.util.Log;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AttentionRouteModel extends BaseModel {

    private static final String TAG = "AttentionRouteModel";

    /**
     * 用于presenter 监听 model的情况
     */
    public interface AttentionRouteInfohint {
        void sucEvent(String mess);

        void failEvent(String msg);

        void sucAttentionRouteSupply(List<AttentionRoute.ListBean> list, boolean refresh, int reqCode);

        void sucAttentionRouteTruck(List<AttentionRoute.ListBean> list, boolean refresh, int reqCode);

        void failInfo(int reqCode, String mess, boolean refresh);
    }

    /*
     * 查询线路供方
     * */
    public void findSupplyByRoute(String userId, int reqCode, String pageIndex, String pageSize, final boolean refresh, final AttentionRouteInfohint infoHint) {

        // Only the user id and paging values go to the server; reqCode and refresh stay local and
        // are returned in the callback.
        httpService.findSupplyByRoute(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttentionRoute>() {
                    @Override
                    protected void onSuccees(AttentionRoute attentionRoute) throws Exception {

                        infoHint.sucAttentionRouteSupply(attentionRoute.getList(), refresh, reqCode);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        infoHint.failInfo(reqCode, msg, refresh);
                    }
                });

    }

    /*
     * 查询线路车源
     * */
    public void findTruckByRoute(String userId, int reqCode, String pageIndex, String pageSize, final boolean refresh, final AttentionRouteInfohint infohint) {

        httpService.findTruckByRoute(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttentionRoute>() {
                    @Override
                    protected void onSuccees(AttentionRoute attentionRoute) throws Exception {

                        Log.e(TAG, "AttentionRouteModel-----onSuccees------" + attentionRoute.getList().size());

                        // Uses the same callback shape as the supply request, but is routed to
                        // sucAttentionRouteTruck so the view can tell the two lists apart.
                        infohint.sucAttentionRouteTruck(attentionRoute.getList(), refresh, reqCode);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        // Both list requests share failInfo, so reqCode is what tells the view
                        // which list failed.
                        infohint.failInfo(reqCode, msg, refresh);
                    }
                });

    }

    /*
     * 取消关注线路
     * */
    public void deleteAttentionRoute(String attentionId, int reqCode, final AttentionRouteInfohint infohint) {

        // The BasicBean body is not read; success is reported with a fixed message.
        httpService.deleteAttentionRoute(attentionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {

                        //抛出成功的消息
                        infohint.sucEvent("删除成功");

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        // Failure passes only the server message, and errorCode is dropped.
                        infohint.failEvent(msg);
                    }
                });

    }
}
