/*
 * Drives the invoice-detail screen. queryInvoice opens the loading dialog and passes itself to
 * InvoiceModel as the callback, and each callback closes that dialog before forwarding the result
 * to the view.
 */
package com.quavifen.yjzhiyun.mvp.invoice_detail;

import com.quavifen.yjzhiyun.bean.Invoice;
import com.quavifen.yjzhiyun.inter.BasePresenter;

public class InvoicePresent extends BasePresenter<InvoiceContract.InvoiceView, InvoiceModel>
        implements InvoiceContract.InvoicePresent, InvoiceModel.InvoiceInfohint {

    /**
     * Injected through the constructor; the view, mView, is inherited from BasePresenter.
     */
    private InvoiceModel invoiceModel;

    public InvoicePresent(InvoiceModel invoiceModel) {
        this.invoiceModel = invoiceModel;
    }

    @Override
    public void sucInvoiceInfo(Invoice invoice) {
        mView.hideLoadingDialog();
        mView.sucInvoice(invoice);
    }

    @Override
    public void sucEvent(String msg, int reqTag) {
        mView.hideLoadingDialog();
        mView.sucEvent(msg, reqTag);
    }

    @Override
    public void failEvent(String msg, int reqTag) {
        mView.hideLoadingDialog();
        mView.failEvent(msg, reqTag);
    }

    @Override
    public void queryInvoice(String invoiceId, int reqTag) {
        mView.showLoadingDialog();
        // reqTag is passed through so that failEvent can tell the view which request failed.
        invoiceModel.queryInvoiceDetail(invoiceId, reqTag, this);
    }

    @Override
    public void start() {

    }
}
