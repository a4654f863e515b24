/*
 * Submits an invoice request through the shared HTTP service and reports the outcome through a
 * callback interface. The request runs on the RxJava io scheduler and its result is delivered on
 * the Android main thread, so callback code can touch views directly. On success the caller gets
 * fixed confirmation text instead of the response body. On failure it gets the message handed to
 * BaseObserver's failure hook.
 */
package com.quavifen.yjzhiyun.mvp.open_invoice;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OpenInvoiceModel extends BaseModel {
    /**
     * Callback the presenter implements; for each request one of its methods is called, on the
     * main thread.
     */
    public interface OpenInvoiceInfohint {
        void sucEvent(String info);

        void failInfo(String message);
    }

    // 开票
    public void openInvoice(String tranId, String driverId, String cash, String taxpayNum,
                            String invoiceHead, String bank, String bankNum, String companyPhone, String phone,
                            String sfzNum, String zfbNum, OpenInvoiceInfohint infoHint) {
        // The eleven arguments go to the service in the same order, and the request starts only
        // when subscribe runs.
        httpService.openInvoice(tranId, driverId, cash, taxpayNum
                , invoiceHead, bank, bankNum, companyPhone, phone, sfzNum, zfbNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean bean) throws Exception {
                        // The returned BasicBean is not read; the fixed text "开票成功" is what
                        // reaches the view.
                        infoHint.sucEvent("开票成功");
                    }

                    @Override
                    protected void onFailure(int code, String message) throws Exception {
                        // The error code is dropped; only the message reaches the caller.
                        infoHint.failInfo(message);
                    }

                });
    }

}
