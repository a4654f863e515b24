/*
 * Uploads an order reply as a multipart request through the inherited httpService. It takes
 * ready-built parts and request bodies, and reports the BasicBean result or the error message to a
 * ReplyOrderInfohint on the Android main thread.
 */
package com.quavifen.yjzhiyun.mvp.reply_order;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReplyOrderModel extends BaseModel {

    public void uploadReplyOrder(List<MultipartBody.Part> body1, RequestBody body2,
                                 RequestBody body3, ReplyOrderInfohint orderInfohint) {
        // The upload runs on the IO scheduler, and observeOn moves both observer callbacks to the
        // main thread.
        httpService.uploadReplyOrder(body1, body2, body3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BasicBean>() {
            @Override
            protected void onSuccees(BasicBean basicBean) throws Exception {
                // The whole BasicBean goes to the callback; the presenter in this package does not
                // read its fields.
                orderInfohint.successInfo(basicBean);
            }

            @Override
            protected void onFailure(int code, String msg) throws Exception {
                // Only the message is passed on; the failure code from the observer ends here.
                orderInfohint.failInfo(msg);
            }
        });

    }

    public interface ReplyOrderInfohint {

        void successInfo(BasicBean basicBean);

        void failInfo(String msg);
    }
}
