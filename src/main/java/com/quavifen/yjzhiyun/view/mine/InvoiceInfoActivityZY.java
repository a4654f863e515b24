/*
 * Shows the invoicing details of one waybill. initData reads the waybill from the
 * "waybill_saw_det" intent extra and asks the presenter for its invoice by waybill id. The
 * presenter answers through the InvoiceView callbacks: sucInvoice stores the Invoice and fills the
 * text views, and sucEvent and failEvent show a toast. Both the waybill and the invoice must be
 * set before setData runs, because the quantity row comes from the waybill and every other row
 * comes from the invoice.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.Invoice;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.invoice_detail.InvoiceContract;
import com.quavifen.yjzhiyun.mvp.invoice_detail.InvoiceModel;
import com.quavifen.yjzhiyun.mvp.invoice_detail.InvoicePresent;

public class InvoiceInfoActivityZY extends ZYBaseRActivity<InvoiceContract.InvoicePresent> implements InvoiceContract.InvoiceView {
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.tv_voince_buy_name)
    TextView tvVoinceBuyName;
    @BindView(R.id.tv_tax_rate_number)
    TextView tvTaxRateNumber;
    @BindView(R.id.tv_accept_address)
    TextView tvAcceptAddress;
    @BindView(R.id.tv_accept_phone)
    TextView tvAcceptPhone;
    @BindView(R.id.tv_invoice_account)
    TextView tvInvoiceAccount;
    @BindView(R.id.tv_invoice_bank)
    TextView tvInvoiceBank;
    @BindView(R.id.tv_tax_rate_name)
    TextView tvTaxRateName;
    @BindView(R.id.tv_invoice_format)
    TextView tvInvoiceFormat;
    @BindView(R.id.tv_invoice_unit)
    TextView tvInvoiceUnit;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_tax_rate)
    TextView tvTaxRate;
    @BindView(R.id.tv_total_tax_rate)
    TextView tvTotalTaxRate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_submit_open_invoice)
    TextView tvSubmitOpenInvoice;

    /**
     * Stays null until sucInvoice delivers it, so setData must not run before that callback.
     */
    private Invoice mInvoice;
    /**
     * Set once in initData. setData reads it again for the quantity, so it has to outlive the
     * query.
     */
    private WayBillDet mWayBillDet;

    @Override
    protected InvoiceContract.InvoicePresent onLoadPresenter() {
        // Each call builds a new presenter wired to a new model; the view gets no model of its
        // own.
        return new InvoicePresent(new InvoiceModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_invoice_info;
    }

    private void setData() {
        tvInvoiceNumber.setText("运单号:" + mInvoice.getWaybillAwb());//运单号
        tvVoinceBuyName.setText(mInvoice.getPurchaserName());//购买方名称
        tvTaxRateNumber.setText(mInvoice.getTaxpayerIdNum());//纳税人识别号
        tvAcceptAddress.setText(mInvoice.getAddress());//收件人地址
        tvAcceptPhone.setText(mInvoice.getPhoneNum());//收件人电话
        tvInvoiceAccount.setText(mInvoice.getOpenAccountNum());//开户账号
        tvInvoiceBank.setText(mInvoice.getOpenAccountBank());//开户银行
        tvTaxRateName.setText(mInvoice.getLaborName());//商品名称
        tvInvoiceFormat.setText(mInvoice.getSpecifications());//规格型号
        tvInvoiceUnit.setText(mInvoice.getUnit());//单位
        // Quantity is the only value taken from the waybill, not the invoice. String.valueOf turns
        // it into text, so setText does not read a plain int as a string resource id.
        tvInvoiceAmount.setText(String.valueOf(mWayBillDet.getDemandVehicle()));//数量
        tvUnitPrice.setText(mInvoice.getUnitPrice());//单价
        tvInvoiceMoney.setText(mInvoice.getTax());//金额
        tvTotalTaxRate.setText(mInvoice.getRate());//总含税价
        tvRemark.setText(mInvoice.getNote());//备注

    }

    @Override
    protected void initData() {
        // If the extra is missing, getParcelableExtra returns null and the next line throws, so
        // callers must always supply this extra.
        mWayBillDet = getIntent().getParcelableExtra("waybill_saw_det");
        // The waybill id keys the query. The second argument is passed through to the presenter
        // unchanged.
        getPresenter().queryInvoice(mWayBillDet.getId(), 8013);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("开票信息");
        // The activity itself is the click listener. otherViewClick then picks out the back button
        // by its view id.
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucInvoice(Invoice mInvoice) {
        this.mInvoice = mInvoice;
        // The field must be assigned before setData, which reads it rather than the parameter.
        setData();
    }

    /**
     * Success and failure events both just toast the message, and the event id is ignored.
     */
    @Override
    public void sucEvent(String message, int eventid) {
        toast(message);

    }

    @Override
    public void failEvent(String message, int eventid) {
        toast(message);
    }


}
