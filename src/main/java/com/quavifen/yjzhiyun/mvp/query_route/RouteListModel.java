/*
 * Requests one page of routes from the inherited httpService, using string limit and page values
 * plus a token. It subscribes on the IO scheduler, observes on the Android main thread, and
 * reports to a RouteListInfohint.
 */
package com.quavifen.yjzhiyun.mvp.query_route;

import com.quavifen.yjzhiyun.bean.AttentionRoute;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RouteListModel extends BaseModel {

    public void findMineRouteList(String limit, String page, String token,
                                  boolean isRefresh, RouteListInfohint infohint) {
        httpService.findMineRouteList(limit, page, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AttentionRoute>() {
            @Override
            protected void onSuccees(AttentionRoute attentionRoute) throws Exception {
                // The refresh flag passed in is closed over by the observer and returned unchanged
                // with the list. The list is cast from the bean's getList result to ArrayList.
                infohint.sucRouteList((ArrayList<AttentionRoute.ListBean>) attentionRoute.getList(), isRefresh);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                // The error code is not forwarded; the receiver gets the message and the refresh
                // flag.
                infohint.Fail(msg, isRefresh);
            }
        });
    }

    public interface RouteListInfohint {
        void sucRouteList(ArrayList<AttentionRoute.ListBean> list, boolean refresh);

        void Fail(String message, boolean refresh);
    }
}
