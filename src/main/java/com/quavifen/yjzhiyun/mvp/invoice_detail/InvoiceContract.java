/*
 * Defines the invoice-detail contract: the presenter takes an invoice id and a request tag, and
 * the view receives the loaded invoice or tagged success and failure messages.
 */
package com.quavifen.yjzhiyun.mvp.invoice_detail;

import com.quavifen.yjzhiyun.bean.Invoice;
import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

public interface InvoiceContract {

    interface InvoicePresent extends IPresenter<InvoiceContract.InvoiceView> {

        void queryInvoice(String invoiceId, int reqTag);
    }

    interface InvoiceView extends IView {

        void sucInvoice(Invoice invoice);

        void sucEvent(String msg, int reqTag);

        void failEvent(String msg, int reqTag);
    }


}
