/*
 * Requests one page of driver records for a user through httpService.attentionOwnerToDriver. The
 * call runs on RxJava's IO scheduler and the outcome is delivered on the Android main thread to an
 * AttentionDriverInfohint. The refresh flag is not sent to the server; it only rides along so the
 * listener gets it back with the list or the error message.
 */
package com.quavifen.yjzhiyun.mvp.attention_driver;

import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AttentionDriverModel extends BaseModel {

    /**
     * 用于presenter 监听 model的情况
     */
    public interface AttentionDriverInfohint {

        void sucEvent(ArrayList<AttentionDriver.ListBean> me, boolean refresh);

        void failInfo(String mess, boolean refresh);
    }

    /**
     * 关注我的司机
     */
    public void attentionOwnerToDriver(String userId,String token, String pageIndex, String pageSize, final boolean refresh, final AttentionDriverInfohint infoHint) {

        httpService.attentionOwnerToDriver(userId,token,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttentionDriver>() {
                    @Override
                    protected void onSuccees(AttentionDriver attentionDriver) throws Exception {

                        infoHint.sucEvent((ArrayList<AttentionDriver.ListBean>) attentionDriver.getList(), refresh);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        // errorCode is discarded, so the listener sees only the message and the
                        // refresh flag.
                        infoHint.failInfo(msg, refresh);
                    }
                });

    }
}
