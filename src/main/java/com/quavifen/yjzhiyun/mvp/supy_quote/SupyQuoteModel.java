/*
 * Performs the quote-list query and the send request through the inherited httpService, running
 * each call on the IO scheduler and reporting to a SupyQuoteInfohint on the Android main thread.
 * For the list query, reqCode and isRefreshing are captured by the observer and returned with the
 * list or the error so the caller can match the response to its request. The send request reports
 * a fixed success text or the server message.
 */
package com.quavifen.yjzhiyun.mvp.supy_quote;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SupyQuoteModel extends BaseModel {

    //查询我的报价列表
    public void findSupyQuoteList(String accountId, String status, int reqCode, String supplyId, String accountMoney, boolean isRefreshing, SupyQuoteInfohint infohint) {
        httpService.findQuoteList(accountId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MineQuote>() {
                    @Override
                    protected void onSuccees(MineQuote mineQuote) throws Exception {
                        // getList() is cast to ArrayList because the callback takes an ArrayList;
                        // the argument order here is isRefreshing then reqCode, which the
                        // presenter reorders for the view.
                        infohint.sucFindSupyQuoteList((ArrayList<MineQuote.ListBean>) mineQuote.getList(), isRefreshing, reqCode);
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        infohint.failInfo(message, isRefreshing, reqCode);
                    }
                });
    }

    public void cancelLauseForLoading(String supplyId, SupyQuoteInfohint infohint) {
        httpService.cancelLauseForLoading(supplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                        // The response body is unused; success yields the fixed text meaning sent
                        // successfully.
                        infohint.sucEvent("发送成功");
                    }

                    @Override
                    protected void onFailure(int errorCode, String message) throws Exception {
                        infohint.failEvent(message);
                    }
                });
    }

    public interface SupyQuoteInfohint {
        //查询我的报价列表成功
        void sucFindSupyQuoteList(ArrayList<MineQuote.ListBean> infoList, boolean isRefreshing, int reqCode);

        void sucEvent(String msg);

        void failEvent(String message);

        /**
         * Failure path of the list query; it carries the same flags as the success path so the
         * refresh state can be closed either way.
         */
        void failInfo(String message, boolean isRefreshing, int reqCode);
    }
}
