/*
 * Connects the invoice view to OpenInvoiceModel. openInvoice shows a loading dialog, then hands
 * the form values and itself as callback to the model. The model's result later closes the dialog
 * and forwards success or failure to the view. The model comes in through the constructor, while
 * mView comes from BasePresenter and must be attached before openInvoice runs.
 */
package com.quavifen.yjzhiyun.mvp.open_invoice;

import com.quavifen.yjzhiyun.inter.BasePresenter;

public class OpenInvoicePresent extends BasePresenter<OpenInvoiceContract.OpenInvoiceView, OpenInvoiceModel>
        implements OpenInvoiceContract.OpenInvoicePresent, OpenInvoiceModel.OpenInvoiceInfohint {

    /**
     * Every request goes through this instance, not through the BasePresenter generic.
     */
    private OpenInvoiceModel openInvoiceModel;

    public OpenInvoicePresent(OpenInvoiceModel openInvoiceModel) {
        this.openInvoiceModel = openInvoiceModel;
    }

    @Override
    public void sucEvent(String info) {
        // The dialog is hidden before reporting, so both result paths leave the screen unblocked.
        mView.hideLoadingDialog();
        mView.sucOpenInvoice(info);
    }

    @Override
    public void failInfo(String message) {
        mView.hideLoadingDialog();
        mView.Fail(message);
    }

    @Override
    public void start() {

    }

    @Override
    public void openInvoice(String tranId, String driverId, String cash, String taxpayNum,
                            String invoiceHead, String bank, String bankNum, String companyPhone,
                            String phone, String sfzNum, String zfbNum) {
        // Paired with hideLoadingDialog in sucEvent and failInfo; no input is checked here.
        mView.showLoadingDialog();
        openInvoiceModel.openInvoice(tranId, driverId, cash, taxpayNum, invoiceHead, bank,
                bankNum, companyPhone, phone, sfzNum, zfbNum, this);
    }

}
