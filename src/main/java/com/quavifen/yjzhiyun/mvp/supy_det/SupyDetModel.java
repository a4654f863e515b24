/*
 * Sends the follow, unfollow and add-quote requests for a supply through the inherited httpService
 * and reports results to a SupyDetInfohint. Each request subscribes on the IO scheduler and
 * observes on the Android main thread, so callbacks can touch the UI. Success bodies are ignored
 * and the callback gets a fixed confirmation text instead, while failures forward only the server
 * message. The caller's reqCode is captured by each observer and passed back unchanged, letting
 * one callback pair tell the three operations apart.
 */
package com.quavifen.yjzhiyun.mvp.supy_det;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SupyDetModel extends BaseModel {
    public void attentionUser(String accountId, String supplyId, int reqCode, SupyDetInfohint fragmentInfohint) {
        httpService.attentionUser(accountId, supplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The BasicBean body is not read; success is reported with a fixed text
                        // meaning the follow succeeded.
                        fragmentInfohint.sucEvent("关注成功", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        fragmentInfohint.failInfo(message, reqCode);
                    }
                });
    }

    /**
     * Unlike attentionUser, this request also sends attentionId along with the account and supply
     * ids.
     */
    public void attentionCancel(String accountId, String supplyId, String attentionId, int reqCode, SupyDetInfohint fragmentInfohint) {
        httpService.attentionCancel(accountId, supplyId, attentionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        fragmentInfohint.sucEvent("取消关注成功", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        fragmentInfohint.failInfo(message, reqCode);
                    }
                });
    }

    //添加报价接口
    public void addQuote(String accountId, String supplyId, String quoteMoney, int reqCode, SupyDetInfohint fragmentInfohint) {
        // quoteMoney is passed on as the String given; no parsing or range check happens here.
        httpService.addQuote(accountId, supplyId, quoteMoney)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        fragmentInfohint.sucEvent("报价成功", reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        fragmentInfohint.failInfo(message, reqCode);
                    }
                });
    }

    /**
     * Callback the presenter implements; reqCode in both methods is the value given to the
     * request.
     */
    public interface SupyDetInfohint {
        void sucEvent(String msg, int reqCode);

        void failInfo(String message, int reqCode);
    }
}
