package com.quavifen.yjzhiyun.mvp.open_invoice;

import com.quavifen.yjzhiyun.inter.IPresenter;
import com.quavifen.yjzhiyun.inter.IView;

/**
 * Asking for an invoice on a waybill (OpenInvoiceActivityZY).
 */
public interface OpenInvoiceContract {

    interface OpenInvoicePresent extends IPresenter<OpenInvoiceContract.OpenInvoiceView> {

        void openInvoice(String tranId, String driverId, String cash, String taxpayNum,
                         String invoiceHead, String bank, String bankNum, String companyPhone,
                         String phone, String sfzNum, String zfbNum);
    }

    interface OpenInvoiceView extends IView {

        void sucOpenInvoice(String msg);

        void Fail(String msg);
    }
}
