/*
 * Issues the quote HTTP calls through the inherited httpService and relays each outcome to a
 * QuoteInfohint callback. Each request runs on the RxJava IO scheduler and is observed on the
 * Android main thread, so every callback runs on the UI thread. List loads report through
 * sucFindQuoteList or failInfo, carrying isLoadMore and pageIndex through the closures. Detail
 * loads, confirmation and cancellation share failEvent for errors. Confirmation and cancellation
 * report success through sucEvent with a fixed message.
 */
package com.quavifen.yjzhiyun.mvp.mine_quote;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class QuoteModel extends BaseModel {

    public void findQuoteList(String openId, String orderId, final int pageIndex, String firstSort, String sort, final boolean isLoadMore, final QuoteInfohint infohint) {
        // The parameters captured as final are echoed back in the callbacks, so the caller can
        // tell which page and which kind of load a result belongs to.
        httpService.findQuoteList(openId,orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MineQuote>() {
            @Override
            protected void onSuccees(MineQuote mineQuote) throws Exception {
                // getList's result is cast to ArrayList, so the list must be an ArrayList at
                // runtime or the cast throws inside onSuccees.
                infohint.sucFindQuoteList((ArrayList<MineQuote.ListBean>) mineQuote.getList(),isLoadMore,pageIndex);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infohint.failInfo(msg,isLoadMore,pageIndex);
            }
        });
    }

    public void findSupplyDetial(String openId, String orderId,final int reqCode, final QuoteInfohint infohint) {
        httpService.findSupplyDetial(openId,orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SupplyList>() {
            @Override
            protected void onSuccees(SupplyList info) throws Exception {
                infohint.sucfindSupplyDetial(info,reqCode);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                // Detail failures go to failEvent rather than failInfo, so QuotePresent hides the
                // loading dialog it showed for this request.
                infohint.failEvent(msg);
            }
        });
    }

    public void confrimLause(String openId, String orderId, final int reqCode, final QuoteInfohint infohint) {
        httpService.confrimLause(openId,orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BasicBean>() {
            @Override
            protected void onSuccees(BasicBean info) throws Exception {
                // The response body is not read, so every success reports the same fixed message.
                infohint.sucEvent("已确认承运");
            }
            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infohint.failEvent(msg);
            }
        });
    }

    public void cancelQuote(String openId, String orderId, final int reqCode, final QuoteInfohint infohint) {
        httpService.cancelQuote(openId,orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BasicBean>() {
            @Override
            protected void onSuccees(BasicBean info) throws Exception {
                infohint.sucEvent("取消报价成功");
            }
            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infohint.failEvent(msg);
            }
        });
    }

    public interface QuoteInfohint {
        void sucFindQuoteList(ArrayList<MineQuote.ListBean> info, boolean isLoadMore, int pageIndex);
        void sucfindSupplyDetial(SupplyList info,int reqCode);
        void failInfo(String msg, boolean isLoadMore,int reqCode);
        void sucEvent(String Msg);
        void failEvent(String Msg);
    }
}
