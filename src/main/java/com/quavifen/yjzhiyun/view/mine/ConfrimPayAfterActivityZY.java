/*
 * Shows the owner-side screen for confirming the final freight payment of a waybill, then submits
 * it. initListener reads the WayBillDet passed in the intent, echoes its tail-payment amounts into
 * the oil, ETC and cash fields, and shows the server's tail and prepaid sums. It then attaches
 * watchers that recompute the tail total and the overall total whenever any of six amount fields
 * changes. Tapping the submit text runs confrimpayafter, which rebuilds three tail-payment entries
 * and three other-expense entries from the fields and spinners, serializes both lists to JSON and
 * hands them to the presenter with the waybill number, stored user id and remark. A success
 * callback closes the screen with RESULT_OK, and failures are shown as toasts.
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

/**
 * @describe 确认支付尾款--车主端
 */
public class ConfrimPayAfterActivityZY extends ZYBaseRActivity<WaybillContract.WaybillPresent> implements WaybillContract.WaybillView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Tail-payment amount fields for oil, ETC and cash. Each is paired with a spinner whose
     * selected text decides that entry's payment terms at submission.
     */
    @BindView(R.id.et_end_oil)
    EditText etEndOil;
    @BindView(R.id.sp_end_payStyle1)
    Spinner spEndPayStyle1;
    @BindView(R.id.et_end_etc)
    EditText etEndEtc;
    @BindView(R.id.sp_end_payStyle2)
    Spinner spEndPayStyle2;
    @BindView(R.id.et_end_cash)
    EditText etEndCash;
    @BindView(R.id.sp_end_payStyle3)
    Spinner spEndPayStyle3;
    /**
     * Tail total. It is first set from the waybill's server sum and later overwritten only by the
     * three tail-field watchers, so edits to the other-expense fields leave it unchanged.
     */
    @BindView(R.id.tv_end_total)
    TextView tvEndTotal;
    /**
     * Prepaid sum from the waybill. Every watcher parses this text and adds it into the overall
     * total, so it has to be filled before any watcher fires.
     */
    @BindView(R.id.tv_start_total)
    TextView tvStartTotal;
    /**
     * Other-expense amount fields. Their watchers refresh only the overall total.
     */
    @BindView(R.id.et_other_cost)
    EditText etOtherCost;
    /**
     * The single spinner that supplies the payment terms for all three other-expense entries at
     * submission.
     */
    @BindView(R.id.sp_other_payStyle1)
    Spinner spOtherPayStyle;
    @BindView(R.id.et_other_etc)
    EditText etOtherEtc;
    @BindView(R.id.et_other_cash)
    EditText etOtherCash;
    /**
     * Remark text. It is sent twice: inside each other-expense entry as reserved1, and as a
     * separate argument to the presenter.
     */
    @BindView(R.id.et_lause_beizhu)
    EditText etLauseBeizhu;
    /**
     * Overall total: the three tail amounts plus the three other amounts plus the prepaid sum.
     */
    @BindView(R.id.tv_lause_total)
    TextView tvLauseTotal;
    @BindView(R.id.tv_confrim_pay_after)
    TextView tvConfrimPayAfter;

    /**
     * Waybill handed over by the previous screen. It is read in initListener, and again at
     * submission for its agreement id, vehicle count and waybill number.
     */
    private WayBillDet wayBillBean;
    /**
     * Original tail-payment entries. They are used to echo amounts into the fields, to supply
     * fallback amounts when a field is left empty, and to copy ids onto the rebuilt entries.
     */
    List<UploadJson.FreightTailedBean> list;//付款条
    /**
     * Original other-expense entries. At submission only their ids are reused, not their amounts.
     */
    List<UploadJson.OtherExpensesBean> list1;//其他费用

    /**
     * Builds the presenter through which this screen sends the confirmation.
     */
    @Override
    protected WaybillContract.WaybillPresent onLoadPresenter() {
        return new WaybillPresent(new WaybillModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_confrim_pay_after;
    }

    /**
     * Nothing happens here; all setup, including reading the intent, is done in initListener.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tvTitle.setText("确认支付尾款");
        // The intent must carry a WayBillDet under this key, because the next lines dereference it
        // without a null check.
        wayBillBean = getIntent().getParcelableExtra("waybill_saw_det");//从上个页面传过来的对象
        list = wayBillBean.getFreightTailed();
        list1 = wayBillBean.getOtherExpenses();
        //回显尾款的油，ETC，现金
        if (list != null && list.size() > 0) {
            // Each entry's amount goes to the field matching its type: 01 to oil, 02 to ETC, and
            // any other type to cash. getPaymentType must not be null. If two entries share a
            // type, the later one wins. These setText calls run before the watchers are attached,
            // so they do not recompute any totals.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType().equals("01")) {//油
                    etEndOil.setText(list.get(i).getAmount());
                } else if (list.get(i).getPaymentType().equals("02")) {//ETC
                    etEndEtc.setText(list.get(i).getAmount());
                } else {//现金
                    etEndCash.setText(list.get(i).getAmount());
                }
            }
        }
        // Shows the server's tail sum rather than a sum of the echoed fields. Only an edit to one
        // of the three tail fields replaces it.
        tvEndTotal.setText(wayBillBean.getFreifhtTailedSum());
        // Both views use this activity as their click listener; otherViewClick tells them apart by
        // view id.
        ivBtnBack.setOnClickListener(this);
        tvConfrimPayAfter.setOnClickListener(this);
        // Filled before the watchers are registered, because every watcher reads this text.
        tvStartTotal.setText(wayBillBean.getFreightPrepaidSum());
        // Oil watcher. It recomputes from scratch on each change: the oil amount comes from s, the
        // other five amount fields and the prepaid text are read and parsed, and both totals are
        // rewritten. For example, oil 100, ETC 50, cash empty, other cost 20, other ETC and cash
        // empty, and prepaid 300 give a tail total of 150 and an overall total of 470.
        etEndOil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ectstr = etEndEtc.getText().toString().trim();
                String endcashstr = etEndCash.getText().toString().trim();
                String otherCostStr = etOtherCost.getText().toString().trim();
                String otherEtcStr = etOtherEtc.getText().toString().trim();
                String otherCashStr = etOtherCash.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();

                // An empty field or a lone decimal point counts as 0. Any other text must parse as
                // a number, because Double.valueOf throws on text such as "1.2.3".
                double oil = Double.valueOf(0);
                // s is the oil field's own new text, tested with the same empty rule as the other
                // fields.
                if (!isEmptyAmount(s.toString())) {
                    oil = Double.valueOf(s.toString());
                }

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(ectstr)) ect = Double.valueOf(ectstr);

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(endcashstr)) endcash = Double.valueOf(endcashstr);

                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(otherCostStr)) othercost = Double.valueOf(otherCostStr);

                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(otherEtcStr)) otherEtc = Double.valueOf(otherEtcStr);

                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(otherCashStr)) otherCash = Double.valueOf(otherCashStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);

                //尾款合计
                tvEndTotal.setText(FormatUtils.doubleFormat(oil + ect + endcash));
                //费用合计
                tvLauseTotal.setText(FormatUtils.doubleFormat(oil + ect + endcash + othercost + otherEtc + otherCash + startTotal));
            }
        });
        // ETC watcher. It does the same computation as the oil watcher, with the ETC amount taken
        // from s and oil read from its field, and it also rewrites both totals.
        etEndEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oilstr = etEndOil.getText().toString().trim();
                String endcashstr = etEndCash.getText().toString().trim();
                String otherCostStr = etOtherCost.getText().toString().trim();
                String otherEtcStr = etOtherEtc.getText().toString().trim();
                String otherCashStr = etOtherCash.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(s.toString())) {
                    ect = Double.valueOf(s.toString());
                }

                double oil = Double.valueOf(0);
                if (!isEmptyAmount(oilstr)) oil = Double.valueOf(oilstr);

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(endcashstr)) endcash = Double.valueOf(endcashstr);

                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(otherCostStr)) othercost = Double.valueOf(otherCostStr);

                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(otherEtcStr)) otherEtc = Double.valueOf(otherEtcStr);

                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(otherCashStr)) otherCash = Double.valueOf(otherCashStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);

                tvEndTotal.setText(FormatUtils.doubleFormat(ect + oil + endcash));
                tvLauseTotal.setText(FormatUtils.doubleFormat(ect + oil + endcash + othercost + otherEtc + otherCash + startTotal));

            }
        });
        // Cash watcher. It does the same computation, with the cash amount taken from s and oil
        // and ETC read from their fields.
        etEndCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oilstr = etEndOil.getText().toString().trim();
                String ectstr = etEndEtc.getText().toString().trim();
                String otherCostStr = etOtherCost.getText().toString().trim();
                String otherEtcStr = etOtherEtc.getText().toString().trim();
                String otherCashStr = etOtherCash.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(s.toString())) {
                    endcash = Double.valueOf(s.toString());
                }

                double oil = Double.valueOf(0);
                if (!isEmptyAmount(oilstr)) oil = Double.valueOf(oilstr);

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(ectstr)) ect = Double.valueOf(ectstr);

                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(otherCostStr)) othercost = Double.valueOf(otherCostStr);

                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(otherEtcStr)) otherEtc = Double.valueOf(otherEtcStr);

                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(otherCashStr)) otherCash = Double.valueOf(otherCashStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);

                tvEndTotal.setText(FormatUtils.doubleFormat(endcash + oil + ect));
                tvLauseTotal.setText(FormatUtils.doubleFormat(endcash + oil + ect + othercost + otherEtc + otherCash + startTotal));

            }
        });
        // Other-cost watcher. It updates only the overall total, because no tail amount changed.
        // For example, tail fields summing to 150, other cost 20, other ETC 10, other cash empty
        // and prepaid 300 give 480.
        etOtherCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oilstr = etEndOil.getText().toString().trim();
                String ectstr = etEndEtc.getText().toString().trim();
                String endcashstr = etEndCash.getText().toString().trim();
                String otherEtcStr = etOtherEtc.getText().toString().trim();
                String otherCashStr = etOtherCash.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();


                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(s.toString())) {
                    othercost = Double.valueOf(s.toString());
                }

                double oil = Double.valueOf(0);
                if (!isEmptyAmount(oilstr)) oil = Double.valueOf(oilstr);

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(ectstr)) ect = Double.valueOf(ectstr);

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(endcashstr)) endcash = Double.valueOf(endcashstr);


                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(otherEtcStr)) otherEtc = Double.valueOf(otherEtcStr);

                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(otherCashStr)) otherCash = Double.valueOf(otherCashStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);


                // This is the same seven-term sum that the tail watchers write into the overall
                // total, only added in a different order.
                tvLauseTotal.setText(FormatUtils.doubleFormat(oil + ect + endcash + otherEtc + otherCash + othercost + startTotal));

            }
        });

        // Other-ETC watcher. It works like the other-cost watcher, with the ETC amount taken from
        // s.
        etOtherEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oilstr = etEndOil.getText().toString().trim();
                String ectstr = etEndEtc.getText().toString().trim();
                String endcashstr = etEndCash.getText().toString().trim();
                String otherCostStr = etOtherCost.getText().toString().trim();
                String otherCashStr = etOtherCash.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();


                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(s.toString())) {
                    otherEtc = Double.valueOf(s.toString());
                }

                double oil = Double.valueOf(0);
                if (!isEmptyAmount(oilstr)) oil = Double.valueOf(oilstr);

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(ectstr)) ect = Double.valueOf(ectstr);

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(endcashstr)) endcash = Double.valueOf(endcashstr);


                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(otherCostStr)) othercost = Double.valueOf(otherCostStr);

                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(otherCashStr)) otherCash = Double.valueOf(otherCashStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);


                tvLauseTotal.setText(FormatUtils.doubleFormat(oil + ect + endcash + othercost + otherCash + otherEtc + startTotal));

            }
        });

        // Other-cash watcher. The setText call after it assigns this field its own text, which
        // makes this watcher run once right after setup.
        etOtherCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oilstr = etEndOil.getText().toString().trim();
                String ectstr = etEndEtc.getText().toString().trim();
                String endcashstr = etEndCash.getText().toString().trim();
                String otherCostStr = etOtherCost.getText().toString().trim();
                String otherEtcStr = etOtherEtc.getText().toString().trim();
                String startTotalStr = tvStartTotal.getText().toString().trim();


                double otherCash = Double.valueOf(0);
                if (!isEmptyAmount(s.toString())) {
                    otherCash = Double.valueOf(s.toString());
                }

                double oil = Double.valueOf(0);
                if (!isEmptyAmount(oilstr)) oil = Double.valueOf(oilstr);

                double ect = Double.valueOf(0);
                if (!isEmptyAmount(ectstr)) ect = Double.valueOf(ectstr);

                double endcash = Double.valueOf(0);
                if (!isEmptyAmount(endcashstr)) endcash = Double.valueOf(endcashstr);


                double othercost = Double.valueOf(0);
                if (!isEmptyAmount(otherCostStr)) othercost = Double.valueOf(otherCostStr);

                double otherEtc = Double.valueOf(0);
                if (!isEmptyAmount(otherEtcStr)) otherEtc = Double.valueOf(otherEtcStr);

                double startTotal = Double.valueOf(0);
                if (!KeyUtil.isEmpty(startTotalStr)) startTotal = Double.valueOf(startTotalStr);


                tvLauseTotal.setText(FormatUtils.doubleFormat(oil + ect + endcash + othercost + otherEtc + otherCash + startTotal));

            }
        });
        // Compute the overall total once from the echoed and prepaid amounts.
        etOtherCash.setText(etOtherCash.getText());

    }

    /**
     * The back icon closes the screen without submitting, and the submit text starts
     * confrimpayafter. Any other id is ignored.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_confrim_pay_after://提交按钮--调接口
                confrimpayafter();
                break;

            default:
                break;
        }
    }

    /**
     * True when the text counts as no amount: whatever KeyUtil.isEmpty reports as empty, or a lone
     * '.' after trimming. A user can type a lone '.' mid-entry, but Double.valueOf cannot parse
     * it. The watchers treat such text as 0; at submission the tail fields fall back to the
     * waybill's amounts and the other fields to '0'.
     */
    private static boolean isEmptyAmount(String s) {
        return KeyUtil.isEmpty(s) || ".".equals(s.trim());
    }

    /** The payment terms for a pay_style_entries choice: 线上支付 is "01", 线下支付 "02". */
    private static String paymentTerms(String payStyle) {
        // The literal's equals tolerates null, so a null selection maps to '02', as does any label
        // other than the exact online one.
        return "线上支付".equals(payStyle) ? "01" : "02";
    }

    /**
     * 确认支付尾款--调接口
     */
    private void confrimpayafter() {
        // Collects waybill fields below. The presenter, however, receives the two lists as
        // separate JSON strings rather than this object.
        UploadJson uploadJson = new UploadJson();

        //-------------------------------------付款条-------------------------------------

        String endoil = "0";//尾款原始的油，ETC，现金
        String endetc = "0";
        String endcash = "0";
        // Recovers the original tail amounts by type, using the same mapping as the echo in
        // initListener. Each stays '0' when no entry has that type, and if several entries share a
        // type the last one wins.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType().equals("01")) {
                    endoil = list.get(i).getAmount();
                } else if (list.get(i).getPaymentType().equals("02")) {
                    endetc = list.get(i).getAmount();
                } else {
                    endcash = list.get(i).getAmount();
                }
            }
        }

        // An empty field, or one holding only '.', falls back to the original amount instead of 0.
        // For example, if the waybill had cash '80' and the user cleared the cash field, cash is
        // still sent as '80'. Any other text is sent trimmed.
        String payoil_1_1 = endoil;//尾款面板金额油
        if (!isEmptyAmount(etEndOil.getText().toString())) {
            payoil_1_1 = etEndOil.getText().toString().trim();
        }
        // The selected spinner item is cast to String, so the spinner's items must be strings.
        String payoil_1_2 = (String) spEndPayStyle1.getSelectedItem();//尾款面板支付方式

        String payetc_2_1 = endetc;//尾款面板金额ECT
        if (!isEmptyAmount(etEndEtc.getText().toString())) {
            payetc_2_1 = etEndEtc.getText().toString().trim();
        }
        String payetc_2_2 = (String) spEndPayStyle2.getSelectedItem();//尾款面板支付方式

        String paycash_3_1 = endcash;//尾款面板金额现金
        if (!isEmptyAmount(etEndCash.getText().toString())) {
            paycash_3_1 = etEndCash.getText().toString().trim();
        }
        String paycash_3_2 = (String) spEndPayStyle3.getSelectedItem();//尾款面板支付方式

        // Adds the three chosen tail amounts as doubles. Each string must parse, including the
        // fallback amounts taken from the waybill.
        String totallause = String.valueOf(
                Double.valueOf(payoil_1_1) +
                        Double.valueOf(payetc_2_1) +
                        Double.valueOf(paycash_3_1));//尾款金额合计

        // Rebuilds the tail-payment list as exactly three entries, one per type, whether or not
        // the waybill had an entry of that type.
        List<UploadJson.FreightTailedBean> fright_list = new ArrayList<>();
        UploadJson.FreightTailedBean ee = new UploadJson.FreightTailedBean();
        //1-1-1-1：尾款面板金额油
        if (list != null && list.size() > 0) {
            // Copies the id of the original oil entry onto the new one. With duplicates the last
            // match wins; with no match the id stays unset.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType().equals("01")) {
                    ee.setId(list.get(i).getId());
                }
            }
        }
        // Type and terms are fixed here: oil is always '01', and its terms come from the first
        // tail spinner through paymentTerms.
        ee.setPaymentType("01");//支付类型
        ee.setAmount(payoil_1_1);
        ee.setPaymentTerms(paymentTerms(payoil_1_2));
        ee.setReserved1("");

        //1-1-2-1：尾款面板金额ECT
        UploadJson.FreightTailedBean aa = new UploadJson.FreightTailedBean();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPaymentType().equals("02")) {
                    // Same id lookup for the ETC entry, matched on type '02'.
                    aa.setId(list.get(i).getId());
                }
            }
        }
        aa.setPaymentType("02");
        aa.setAmount(payetc_2_1);
        aa.setPaymentTerms(paymentTerms(payetc_2_2));
        aa.setReserved1("");


        //1-1-3-1：尾款面板金额现金
        UploadJson.FreightTailedBean bb = new UploadJson.FreightTailedBean();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Here the cash id is taken only from an original entry typed '03'.
                if (list.get(i).getPaymentType().equals("03")) {
                    bb.setId(list.get(i).getId());
                }
            }
        }
        bb.setPaymentType("03");
        bb.setAmount(paycash_3_1);
        bb.setPaymentTerms(paymentTerms(paycash_3_2));
        bb.setReserved1("");


        // Sent in the order oil, ETC, cash, and all three entries are sent even when an amount is
        // '0'.
        fright_list.add(ee);
        fright_list.add(aa);
        fright_list.add(bb);

        //-------------------------------------其他费用-------------------------------------

        String otherCost = "0";
        // Other amounts default to '0' when empty. Unlike the tail amounts, they never fall back
        // to the waybill's values.
        if (!isEmptyAmount(etOtherCost.getText().toString().trim())) {
            otherCost = etOtherCost.getText().toString().trim();
        }

        String otherCostPayStyle = (String) spOtherPayStyle.getSelectedItem();

        String otherEtc = "0";
        if (!isEmptyAmount(etOtherEtc.getText().toString().trim())) {
            otherEtc = etOtherEtc.getText().toString().trim();
        }

        // All three other-expense terms are read from the one spOtherPayStyle spinner, so the
        // three entries always carry the same terms.
        String otherEtcPayStyle = (String) spOtherPayStyle.getSelectedItem();

        String otherCash = "0";
        if (!isEmptyAmount(etOtherCash.getText().toString().trim())) {
            otherCash = etOtherCash.getText().toString().trim();
        }

        String otherCashPayStyle = (String) spOtherPayStyle.getSelectedItem();

        // The trimmed remark is copied into reserved1 of every other-expense entry and is read
        // again for the presenter call.
        String remark = etLauseBeizhu.getText().toString().trim();

        String otherExpenseSum = Double.valueOf(totallause) + String.valueOf(
                Double.valueOf(otherCost) +
                        Double.valueOf(otherEtc) +
                        Double.valueOf(otherCash));//其他费用合计


        // Builds three other-expense entries typed 01, 02 and 03. Each carries the id of the
        // original entry of the same type when one exists; with duplicates the last match wins.
        List<UploadJson.OtherExpensesBean> other_list = new ArrayList<>();
        UploadJson.OtherExpensesBean cc = new UploadJson.OtherExpensesBean();
        //2-1：其他费用-其他
        if (list1 != null && list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).getPaymentType().equals("01")) {
                    cc.setId(list1.get(i).getId());
                }
            }
        }
        cc.setPaymentType("01");//支付类型id
        cc.setAmount(otherCost);
        cc.setPaymentTerms(paymentTerms(otherCostPayStyle));
        cc.setReserved1(remark);

        //3-2：其他费用-过路费
        UploadJson.OtherExpensesBean dd = new UploadJson.OtherExpensesBean();
        if (list1 != null && list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).getPaymentType().equals("02")) {
                    dd.setId(list1.get(i).getId());
                }
            }
        }
        dd.setPaymentType("02");
        dd.setAmount(otherEtc);
        dd.setPaymentTerms(paymentTerms(otherEtcPayStyle));
        dd.setReserved1(remark);

        //4-3：其他费用-现金
        UploadJson.OtherExpensesBean ee1 = new UploadJson.OtherExpensesBean();
        if (list1 != null && list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).getPaymentType().equals("03")) {
                    ee1.setId(list1.get(i).getId());
                }
            }
        }
        ee1.setPaymentType("03");
        ee1.setAmount(otherCash);
        ee1.setPaymentTerms(paymentTerms(otherCashPayStyle));
        ee1.setReserved1(remark);

        other_list.add(cc);
        other_list.add(dd);
        other_list.add(ee1);

        //-------------------------------------运单信息-------------------------------------
        uploadJson.setWaybillAgreementId(wayBillBean.getWaybillAgId());//合同协议ID【预留】
        uploadJson.setDemandVehicle(String.valueOf(wayBillBean.getDemandVehicle()));//运单要求的车辆数

        //-------------------------------------上传参数-------------------------------------
        //付款条list转成字符串
        uploadJson.setFreightTailed(fright_list);
        // These are aliases of the same lists, not copies; the JSON below is built from them.
        List<UploadJson.FreightTailedBean> freightTailed = fright_list;
        //其他费用list转成字符串
        uploadJson.setOtherExpenses(other_list);
        List<UploadJson.OtherExpensesBean> otherExpenses = other_list;

        // Each list becomes a JSON array of three objects, in the order in which they were added
        // above.
        String freightTailedstr = new Gson().toJson(freightTailed);
        String otherExpensesstr = new Gson().toJson(otherExpenses);


        String waybil = wayBillBean.getWaybillAwb();
        // The user id is read from SPUtils under the key 'user_id'.
        String userId = SPUtils.getInstance().getString("user_id");
        String remarks = etLauseBeizhu.getText().toString().trim();
        // Sends the waybill number, user id, both JSON strings and the remark, with the fixed
        // value 8009 as the final argument. Results come back through the WaybillView methods
        // below.
        getPresenter().confrimAcceptOwner(waybil, userId, freightTailedstr, otherExpensesstr, remarks, 8009);

    }

    @Override
    public void showLoadingDialog() {
        // Uses the base class's loading dialog with a fixed "please wait" text.
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        // Closes the loading dialog opened by showLoadingDialog.
        dismissDialog();
    }

    @Override
    public void Fail(String msg, int identify, boolean isRefresh) {
        // Shows the message as a toast; identify and isRefresh are not used.
        toast(msg);
    }

    @Override
    public void startRefresh(boolean isRefresh) {

    }

    @Override
    public void sucWaybillDriver(ArrayList<WayBillDet> data, boolean isRefresh) {

    }

    @Override
    public void sucWaybillOwner(ArrayList<WayBillDet> data, boolean isRefresh) {

    }

    @Override
    public void sucEvent(String msg, int identify) {
        // Reports RESULT_OK to the starting activity and closes the screen. msg and identify are
        // ignored.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failEvent(String msg, int identify) {
        // Shows the message and leaves the screen open with the values already entered.
        toast(msg);
    }
}
