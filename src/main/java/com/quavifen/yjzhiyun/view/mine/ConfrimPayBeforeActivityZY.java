/*
 * Screen for confirming the prepaid freight of a waybill, split into oil, etc and cash amounts,
 * each with its own payment-method spinner. initData reads the WayBillDet passed in the intent and
 * fills the three fields from its stored prepaid entries. initListener wires the clicks and three
 * text watchers that keep the running total current. On confirm, comfrimPaybefore builds three
 * FreightPrepaidBean entries, reuses the IDs of the loaded entries, serializes them with Gson and
 * hands them to the waybill presenter; that presenter's success callback closes the screen with
 * RESULT_OK. The list and wayBillBean fields link loading to submitting, so initData has to run
 * before a confirm click.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.UploadJson;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillContract;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillModel;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillPresent;
import com.quavifen.yjzhiyun.utils.FormatUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConfrimPayBeforeActivityZY extends ZYBaseRActivity<WaybillContract.WaybillPresent> implements WaybillContract.WaybillView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.et_start_oil)
    EditText etStartOil;
    @BindView(R.id.sp_start_payStyle1)
    Spinner spStartPayStyle1;
    @BindView(R.id.et_start_etc)
    EditText etStartEtc;
    @BindView(R.id.sp_start_payStyle2)
    Spinner spStartPayStyle2;
    @BindView(R.id.et_start_cash)
    EditText etStartCash;
    @BindView(R.id.sp_start_payStyle3)
    Spinner spStartPayStyle3;
    @BindView(R.id.tv_start_total)
    TextView tvStartTotal;

    @BindView(R.id.tv_confrim_pay_before)
    TextView tvConfrimPayBefore;

    /**
     * Prepaid entries loaded with the waybill. It may be null, and every loop over it checks for
     * that first.
     */
    private List<UploadJson.FreightPrepaidBean> list;


    /**
     * Waybill taken from the intent extra "waybill_saw_det". Submitting reads its agreement ID,
     * vehicle and AWB.
     */
    private WayBillDet wayBillBean;

    @Override
    protected void initData() {
        wayBillBean = getIntent().getParcelableExtra("waybill_saw_det");
        // Dereferences wayBillBean directly, so starting this screen without the "waybill_saw_det"
        // extra fails here.
        list = wayBillBean.getFreightPrepaid();
        if(list != null){
            for (int i=0;i<list.size();i++){
                // Each type goes to its matching field. If two entries share a type, the later one
                // overwrites the field.
                if (list.get(i).getPaymentType().equals("01")){
                    etStartOil.setText(list.get(i).getAmount());
                }else if (list.get(i).getPaymentType().equals("02")){
                    etStartEtc.setText(list.get(i).getAmount());
                }else{
                    // Any type other than "01" or "02" lands in the cash field, not just "03".
                    etStartCash.setText(list.get(i).getAmount());
                }
            }
        }
    }

    @Override
    protected void initListener() {
        tvTitle.setText("确认预付款");
        ivBtnBack.setOnClickListener(this);
        tvConfrimPayBefore.setOnClickListener(this);
        // Each of the three watchers recomputes the whole total from all three fields, so editing
        // any one keeps tvStartTotal current. Empty fields count as 0. For example, oil "100", etc
        // empty and cash "20.5" give 120.5 before formatting. Text that is not a number counts
        // as 0.
        etStartOil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etc = etStartEtc.getText().toString().trim();
                String cash = etStartCash.getText().toString().trim();
                double oilTotal = 0;
                double etcTotal = 0;
                double cashTotal = 0;

                if (!KeyUtil.isEmpty(s.toString())) {
                    oilTotal = parseAmount(s.toString());
                }

                if (!KeyUtil.isEmpty(etc)) {
                    etcTotal = parseAmount(etc);
                }

                if (!KeyUtil.isEmpty(cash)) {
                    cashTotal = parseAmount(cash);
                }

                // Total is the sum of the three parsed amounts, so a field holding "abc" adds 0
                // instead of blocking the display.
                tvStartTotal.setText(FormatUtils.doubleFormat(oilTotal + etcTotal + cashTotal));

            }
        });
        etStartEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oil = etStartOil.getText().toString().trim();
                String cash = etStartCash.getText().toString().trim();
                double oilTotal = 0;
                double etcTotal = 0;
                double cashTotal = 0;

                if (!KeyUtil.isEmpty(s.toString())) {
                    etcTotal = parseAmount(s.toString());
                }

                if (!KeyUtil.isEmpty(oil)) {
                    oilTotal = parseAmount(oil);
                }

                if (!KeyUtil.isEmpty(cash)) {
                    cashTotal = parseAmount(cash);
                }

                tvStartTotal.setText(FormatUtils.doubleFormat(oilTotal + etcTotal + cashTotal));
            }
        });
        etStartCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oil = etStartOil.getText().toString().trim();
                String etc = etStartEtc.getText().toString().trim();
                double oilTotal = 0;
                double etcTotal = 0;
                double cashTotal = 0;

                if (!KeyUtil.isEmpty(s.toString())) {
                    cashTotal = parseAmount(s.toString());
                }

                if (!KeyUtil.isEmpty(oil)) {
                    oilTotal = parseAmount(oil);
                }

                if (!KeyUtil.isEmpty(etc)) {
                    etcTotal = parseAmount(etc);
                }

                tvStartTotal.setText(FormatUtils.doubleFormat(oilTotal + etcTotal + cashTotal));
            }
        });


    }

    /**
     * Lets the live total tolerate partial input such as "." or "-" while the user types, which
     * Double.valueOf rejects.
     */
    private static double parseAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected WaybillContract.WaybillPresent onLoadPresenter() {
        // Creates a fresh presenter and model for this screen. getPresenter() in comfrimPaybefore
        // returns what this supplies.
        return new WaybillPresent(new WaybillModel());
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back: {
                finish();
                break;
            }
            case R.id.tv_confrim_pay_before: {
                comfrimPaybefore();
                break;
            }

        }
    }

    /**
     * Sends the three prepaid amounts for the waybill. An empty field is sent as "0", and if any
     * field cannot be parsed the method shows a toast and sends nothing.
     */
    private void comfrimPaybefore() {
        String oilStr = "0";
        String etcStr = "0";
        String cashStr = "0";
        if(!KeyUtil.isEmpty(etStartOil.getText().toString())){
            oilStr = etStartOil.getText().toString().trim();
        }
        // Reads the selected spinner item and casts it to String, so the spinners' adapters must
        // hold strings.
        String oilStyle = (String) spStartPayStyle1.getSelectedItem();
        if(!KeyUtil.isEmpty(etStartEtc.getText().toString())){
            etcStr = etStartEtc.getText().toString().trim();
        }
        String etcStyle = (String) spStartPayStyle2.getSelectedItem();
        if(!KeyUtil.isEmpty(etStartCash.getText().toString())){
            cashStr = etStartCash.getText().toString().trim();
        }
        String cashStyle = (String) spStartPayStyle3.getSelectedItem();
        String total;
        // The sum is only used as a check that all three strings parse. For example, oil "100",
        // etc "x" throws here, the toast shows, and no request goes out.
        try {
            total = String.valueOf(Double.valueOf(oilStr) + Double.valueOf(etcStr) + Double.valueOf(cashStr));
        } catch (NumberFormatException e) {
            toast("请输入正确的金额");
            return;
        }
        UploadJson uploadJson = new UploadJson();
        List<UploadJson.FreightPrepaidBean> tempList = new ArrayList<>();
        UploadJson.FreightPrepaidBean bean1 = new UploadJson.FreightPrepaidBean();
        // Copies the ID of the existing oil entry, if any, so the server can match the upload to
        // it. With no match the bean keeps no ID. If several entries match, the last one wins.
        if(list != null){
            for (int i=0;i<list.size();i++){
                if (list.get(i).getPaymentType().equals("01")){
                    bean1.setId(list.get(i).getId());
                }
            }
        }
        bean1.setPaymentType("01");
        bean1.setAmount(oilStr);
        // Only the spinner text "线上支付" maps to payment term "01". Every other choice, including no
        // selection, maps to "02".
        bean1.setPaymentTerms("线上支付".equals(oilStyle) ? "01" : "02");
        bean1.setReserved1("");

        UploadJson.FreightPrepaidBean bean2 = new UploadJson.FreightPrepaidBean();
        if(list != null){
            for (int i=0;i<list.size();i++){
                if (list.get(i).getPaymentType().equals("02")){
                    bean2.setId(list.get(i).getId());
                }
            }
        }
        bean2.setPaymentType("02");
        bean2.setAmount(etcStr);
        bean2.setPaymentTerms("线上支付".equals(etcStyle) ? "01" : "02");
        bean2.setReserved1("");

        UploadJson.FreightPrepaidBean bean3 = new UploadJson.FreightPrepaidBean();
        if(list != null){
            for (int i=0;i<list.size();i++){
                // Unlike initData, only an entry typed exactly "03" passes its ID to the cash
                // bean, so a cash amount loaded from another type is sent without an ID.
                if (list.get(i).getPaymentType().equals("03")){
                    bean3.setId(list.get(i).getId());
                }
            }
        }
        bean3.setPaymentType("03");
        bean3.setAmount(cashStr);
        bean3.setPaymentTerms("线上支付".equals(cashStyle) ? "01" : "02");
        bean3.setReserved1("");


        // The list always holds oil, etc and cash in that order, even when an amount is "0".
        tempList.add(bean1);
        tempList.add(bean2);
        tempList.add(bean3);

        uploadJson.setWaybillAgreementId(wayBillBean.getWaybillAgId());
        uploadJson.setDemandVehicle(String.valueOf(wayBillBean.getDemandVehicle()));
        uploadJson.setFreightPrepaid(tempList);

        Gson gson = new Gson();
        // The JSON array of the three beans is the payload sent to the presenter.
        String freightPrepaid = gson.toJson(tempList);
        String waybillAwb = wayBillBean.getWaybillAwb();
        // User ID is read from the SPUtils store under "user_id".
        String id = SPUtils.getInstance().getString("user_id");
        // 8010 is passed as the request type. The presenter's success callback receives a type
        // too, but sucEvent does not check it.
        getPresenter().confrimLoadTruckOnwer(waybillAwb, id, freightPrepaid, 8010);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_confrim_pay_before;
    }

    @Override
    public void startRefresh(boolean isShowLoading) {

    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucEvent(String message, int type) {
        // Marks the result OK for the caller before closing, so the calling screen can tell a
        // confirmed prepayment from a back press.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failEvent(String message, int flag) {

    }

    @Override
    public void Fail(String message, int type, boolean isShowLoading) {

    }


    @Override
    public void sucWaybillOwner(ArrayList<WayBillDet> message, boolean havedata) {

    }

    @Override
    public void sucWaybillDriver(ArrayList<WayBillDet> message, boolean havedata) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
