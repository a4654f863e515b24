/*
 * Fetches a user's transfer history for a date range through the inherited httpService, on the io
 * scheduler with results on the main thread. It reports to a TransferListInfohint supplied by the
 * caller.
 */
package com.quavifen.yjzhiyun.mvp.transfer_history;

import com.quavifen.yjzhiyun.bean.TransferBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TransferListModel extends BaseModel {
    public interface TransferListInfohint {
        void sucEvent(ArrayList<TransferBean.ListBean> list, boolean isRefreshing);

        void failInfo(String msg, boolean isRefreshing);
    }

    public void findMineTransferList(String userId, String fromDt, String toDt,
                                     final boolean isRefreshing, final TransferListInfohint infoHint) {
        httpService.findTransferList(userId, fromDt, toDt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TransferBean>() {
                    @Override
                    protected void onSuccees(TransferBean transferBean) throws Exception {
                        // Cast to ArrayList to fit the callback signature.
                        infoHint.sucEvent((ArrayList<TransferBean.ListBean>) transferBean.getList(),
                                isRefreshing);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        infoHint.failInfo(msg, isRefreshing);
                    }
                });
    }
}
