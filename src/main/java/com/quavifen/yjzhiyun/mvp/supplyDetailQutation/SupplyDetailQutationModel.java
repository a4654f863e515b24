/*
 * Issues the supply-detail request for an account and supply id and relays the outcome through a
 * callback the caller passes in. The request runs on RxJava's IO scheduler and results are
 * delivered on the Android main thread, so the callback may update UI directly.
 */
package com.quavifen.yjzhiyun.mvp.supplyDetailQutation;

import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SupplyDetailQutationModel  extends BaseModel {

    public interface supplyListInfohint {
        void sucFindAccountsupply(SupplyList.ListBean supplyList);

        void failInfo(String message);
    }

    public void findAccountSupply(String accountId,String supplyId,supplyListInfohint infohint){
        Http.getHttpService().SupplyDetail(accountId,supplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SupplyList.ListBean>() {
                    @Override
                    protected void onSuccees(SupplyList.ListBean supplyList) throws Exception {
                        infohint.sucFindAccountsupply(supplyList);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        // The error code is dropped; only the message reaches the callback.
                        infohint.failInfo(message);
                    }
                });
    }
}
