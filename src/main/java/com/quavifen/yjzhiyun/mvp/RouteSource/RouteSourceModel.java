/*
 * Queries route sources for a start and an end place and reports the list to a FindInfohint along
 * with the caller's isRefresh flag and request code. The query runs on RxJava's IO scheduler and
 * the callbacks arrive on Android's main thread.
 */
package com.quavifen.yjzhiyun.mvp.RouteSource;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RouteSourceModel extends BaseModel {

    //查询常用路线
    public interface FindInfohint {
        void sucFindRouteSouce(List<SupplyList.ListBean> listBean, boolean isRefresh, int reqCode);

        void failInfo(int reqCode, String msg, boolean isRefresh);

        void sucEvent(String s, int reqCode);

        void failEvent(String msg, int reqCode);
    }


    /**
     * 查询路线资源
     */
    public void findRouteSouce(String token, int reqCode, String startPlace, String endPlace, boolean isRefresh, FindInfohint infoHint) {
        // Only the token and the two places are sent; reqCode and isRefresh are held by the
        // observer and echoed back, so the caller can tell which request and which mode each
        // answer belongs to.
        httpService.routeSource(token, startPlace, endPlace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SupplyList>() {
                    @Override
                    protected void onSuccees(SupplyList routeListBean) throws Exception {
                        infoHint.sucFindRouteSouce(routeListBean.getList(), isRefresh, reqCode);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(reqCode, msg ,isRefresh);
                    }
                });
    }
}
