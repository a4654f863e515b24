/*
 * Fetches one invoice's detail from the HTTP service and reports the outcome through the
 * InvoiceInfohint callback, which InvoicePresent implements.
 */
package com.quavifen.yjzhiyun.mvp.invoice_detail;

import com.quavifen.yjzhiyun.bean.Invoice;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.inter.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvoiceModel extends BaseModel {

    public void queryInvoiceDetail(String invoiceId, final int reqTag, final InvoiceInfohint infohint) {
        // The request runs on an IO thread and both callbacks are delivered on the Android main
        // thread, so the callback may update views directly.
        Http.getHttpService().invoiceDetail(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Invoice>() {
                    @Override
                    protected void onSuccees(Invoice invoiceNewBean) throws Exception {
                        infohint.sucInvoiceInfo(invoiceNewBean);
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {
                        // Only the failure path carries reqTag back; the success callback passes
                        // just the invoice.
                        infohint.failEvent(msg, reqTag);
                    }
                });
    }

    public interface InvoiceInfohint {
        void sucInvoiceInfo(Invoice invoice);

        void sucEvent(String msg, int reqTag);

        void failEvent(String msg, int reqTag);
    }

}
