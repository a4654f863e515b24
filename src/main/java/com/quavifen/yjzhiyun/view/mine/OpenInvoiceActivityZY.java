/*
 * Lets the user request an invoice for one waybill, which arrives as a WayBillDet parcel under the
 * "waybill_open_invoice" Intent extra. initData stores that parcel in waybillAwb and shows its
 * number, amount and demand-vehicle value. A tap on submit makes submitInvoice read the form
 * fields and pass them, with the waybill id, to the presenter's openInvoice. The presenter answers
 * through the view callbacks: the loading dialog shows and hides around the request, then
 * sucOpenInvoice runs on success or Fail on error.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.open_invoice.OpenInvoiceContract;
import com.quavifen.yjzhiyun.mvp.open_invoice.OpenInvoiceModel;
import com.quavifen.yjzhiyun.mvp.open_invoice.OpenInvoicePresent;

public class OpenInvoiceActivityZY extends ZYBaseRActivity<OpenInvoiceContract.OpenInvoicePresent>
        implements OpenInvoiceContract.OpenInvoiceView {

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
    @BindView(R.id.et_voince_buy_name)
    EditText etVoinceBuyName;
    @BindView(R.id.et_tax_rate_number)
    EditText etTaxRateNumber;
    @BindView(R.id.et_accept_address)
    EditText etAcceptAddress;
    @BindView(R.id.et_accept_phone)
    EditText etAcceptPhone;
    @BindView(R.id.et_invoice_account)
    EditText etInvoiceAccount;
    @BindView(R.id.et_invoice_bank)
    EditText etInvoiceBank;
    @BindView(R.id.et_tax_rate_name)
    EditText etTaxRateName;
    @BindView(R.id.et_invoice_format)
    EditText etInvoiceFormat;
    @BindView(R.id.sp_invoice_unit)
    Spinner spInvoiceUnit;
    @BindView(R.id.et_invoice_amount)
    EditText etInvoiceAmount;
    @BindView(R.id.tv_total_tax_rate)
    TextView tvTotalTaxRate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit_open_invoice)
    TextView tvSubmitOpenInvoice;
    /**
     * Waybill parcel stored by initData; submitInvoice later reads its id as the order id.
     */
    private WayBillDet waybillAwb;

    @Override
    protected OpenInvoiceContract.OpenInvoicePresent onLoadPresenter() {
        return new OpenInvoicePresent(new OpenInvoiceModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_open_invoice;
    }

    @Override
    protected void initData() {
        // The launcher must put a WayBillDet under this key: with no extra this returns null and
        // the getWaybillAwb call below throws.
        waybillAwb = getIntent().getParcelableExtra("waybill_open_invoice");
        tvInvoiceNumber.setText("运单号" + waybillAwb.getWaybillAwb());
        tvTotalTaxRate.setText(waybillAwb.getAmount());
        etInvoiceAmount.setText(String.valueOf(waybillAwb.getDemandVehicle()));
    }

    @Override
    protected void initListener() {
        tvTitle.setText("开发票");
        // The activity itself is the listener, and these two ids are handled in otherViewClick.
        ivBtnBack.setOnClickListener(this);
        tvSubmitOpenInvoice.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // Any other id matches neither case and is ignored.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_submit_open_invoice:
                submitInvoice();
                break;
        }
    }

    /**
     * Fields are read at tap time, so edits made up to the tap are sent; trim drops surrounding
     * spaces and an empty field goes on as an empty string, since nothing is checked here.
     */
    private void submitInvoice() {
        String order_id = waybillAwb.getId();
        String invoice_drawer = etVoinceBuyName.getText().toString().trim();
        String invoice_kind =etInvoiceFormat.getText().toString().trim();
        String invoice_duty_paragraph = etTaxRateNumber.getText().toString().trim();
        String receive_address = etAcceptAddress.getText().toString().trim();
        String receive_phone = etAcceptPhone.getText().toString().trim();
        String invoice_account = etInvoiceAccount.getText().toString().trim();
        String invoice_bank = etInvoiceBank.getText().toString().trim();
        String receive_name = etTaxRateName.getText().toString().trim();
        // The amount sent is the text of tvTotalTaxRate, which initData filled from getAmount(),
        // not the editable etInvoiceAmount.
        String invoice_amount = tvTotalTaxRate.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        // All arguments are strings, so the order must match openInvoice's parameter order
        // exactly; swapping two would still compile.
        getPresenter().openInvoice(order_id,invoice_drawer,invoice_kind,invoice_duty_paragraph,receive_address,receive_phone,invoice_account,invoice_bank,receive_name,invoice_amount,remark);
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
    public void sucOpenInvoice(String msg) {
        // RESULT_OK is set before finish so a caller that started this screen for a result sees
        // success; finishing also keeps the filled form off the back stack behind the success
        // screen.
        setResult(Activity.RESULT_OK);
        Intent mIntent = new Intent();
        mIntent.setClass(OpenInvoiceActivityZY.this, OpenInvoiceSucActiivty.class);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void Fail(String msg) {
        // A failure only shows the message, and the form keeps its contents so the user can submit
        // again.
        toast(msg);
    }
}
