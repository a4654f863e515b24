/*
 * Runs the two message requests through httpService on the RxJava IO scheduler, observes them on
 * the Android main thread, and reports to a MessageInfohint. Each request has its own success and
 * failure callbacks, so a failed count and a failed list load are reported separately.
 */
package com.quavifen.yjzhiyun.mvp.msg;

import com.quavifen.yjzhiyun.bean.DataGrid;
import com.quavifen.yjzhiyun.bean.MessageBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageModel extends BaseModel {

    public void getUnReadNum(String openId, final String newsCategory, final MessageInfohint infohint) {
        httpService.getUnReadNum(openId,newsCategory).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccees(Integer integer) throws Exception {
                // The category string sent with the request comes back as sortName, so the
                // receiver can match the count to the category it asked for. The Integer is
                // unboxed here, so a null body would throw.
                infohint.sucgetUnReadNum(integer,newsCategory);
            }
            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infohint.Fail(msg);
            }
        });
    }

    /**
     * After openId, the arguments reach the service in the order newsLabel, showSize, newsName.
     */
    public void getMessageList(String openId, String newsLabel, String showSize, String newsName, final boolean isLoadMore, final MessageInfohint infohint) {
        httpService.getMessageList(openId,newsLabel,showSize,newsName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DataGrid<MessageBean>>() {
            @Override
            protected void onSuccees(DataGrid<MessageBean> infos) throws Exception {
                infohint.sucGetMessageList(infos,isLoadMore);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                infohint.failGetMessageList(msg,isLoadMore);
            }
        });
    }

    public interface MessageInfohint {
        void sucgetUnReadNum(int num,String sortName);
        void Fail(String msg);
        void sucGetMessageList(DataGrid<MessageBean> infos,boolean isLoadMore);
        void failGetMessageList(String msg,boolean isLoadMore);
    }
}
