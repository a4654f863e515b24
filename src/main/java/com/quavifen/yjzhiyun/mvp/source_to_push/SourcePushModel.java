/*
 * Issues the push-source list request and the push-to-user request through httpService, each
 * subscribed on the RxJava IO scheduler and observed on the Android main thread. Results go to the
 * SourcePushInfohint given by the caller. The list call echoes its page and isRefreshing arguments
 * into both its callbacks so the receiver can place the result.
 */
package com.quavifen.yjzhiyun.mvp.source_to_push;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SourcePushModel extends BaseModel {

    public void getPushSource(String userId, String transportTypeId, int page, String startAddr, String endAddr, boolean isRefreshing, final SourcePushInfohint Infohint) {
        // Only userId, transportTypeId, startAddr and endAddr are sent; page and isRefreshing are
        // kept locally for the callbacks.
        httpService.getPushSource(userId,transportTypeId,startAddr,endAddr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SourcePush>() {


                    @Override
                    protected void onSuccees(SourcePush mainBeans) throws Exception {
                        // The page is passed in the reqCode slot of sucGetPushSource, and first in
                        // failInfo.
                        List<SourcePush.ListBean> recoomendSources = mainBeans.getList();
                        Infohint.sucGetPushSource(recoomendSources, isRefreshing, page);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        Infohint.failInfo(page, msg, isRefreshing);
                    }


                });
    }


    public void publishToKnow(String recommendInfoId, String toUserId, boolean isReply, String remark, int reqCode, final SourcePushInfohint Infohint) {
        httpService.publishToKnow(recommendInfoId,toUserId,isReply,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {

                    @Override
                    protected void onSuccees(BasicBean mainBeans) throws Exception {
                        // The BasicBean is not read; success is reported as a fixed "source
                        // pushed" text together with the caller's reqCode.
                        Infohint.sucEvent("货源推送成功",reqCode);
                    }

                    @Override
                    protected void onFailure(int code, final String msg) throws Exception {
                        // Failure keeps the message and reqCode; the numeric server code is
                        // dropped.
                        Infohint.failEvent(msg ,reqCode);
                    }


                });
    }

    public interface SourcePushInfohint {

        void failInfo(int reqCode, String text, boolean isRefreshing);

        void sucEvent(String info,int reqCode);
        void failEvent(String errorMsg, int requstCode);

        void sucGetPushSource(List<SourcePush.ListBean> recoomendSources, boolean isRefreshing, int reqCode);
    }

}
