/*
 * Requests one page of owner records through httpService.attentionDriverToOwner, running on
 * RxJava's IO scheduler and reporting on the Android main thread to an AttentionOwnerInfohint.
 * Unlike the driver list request, no token is sent. The refresh flag is carried only to be handed
 * back with the list or with the failure message.
 */
package com.quavifen.yjzhiyun.mvp.attention_owner;

import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AttentionOwnerModel extends BaseModel {

    /**
     * 用于presenter 监听 model的情况
     */
    public interface AttentionOwnerInfohint {

        void sucEvent(ArrayList<AttentionOwner.ListBean> me, boolean refresh);

        void failInfo(String mess, boolean refresh);
    }

    /*
     * 我关注的货主
     * **/
    public void attentionDriverToOwner(String userId, String pageIndex, String pageSize, final boolean refresh, final AttentionOwnerInfohint infoHint) {

        httpService.attentionDriverToOwner(userId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttentionOwner>() {
                    @Override
                    protected void onSuccees(AttentionOwner attentionOwner) throws Exception {

                        // The bean's list is cast to ArrayList to match the listener signature,
                        // and refresh comes back exactly as the caller passed it.
                        infoHint.sucEvent((ArrayList<AttentionOwner.ListBean>) attentionOwner.getList(), refresh);

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) throws Exception {

                        infoHint.failInfo(msg, refresh);
                    }
                });

    }
}
