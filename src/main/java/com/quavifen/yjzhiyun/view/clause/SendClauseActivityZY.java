/*
 * Drives a two-step freight agreement (协议) form for the quote passed in the launching intent. Step
 * one collects the consignee name and phone plus a business type and a transport type picked in
 * other screens, then calls the presenter's sendLauseForLoading. When that succeeds,
 * sucSendLoading keeps the returned agreement id and switches to step two. Step two holds nine fee
 * fields in three groups (装货, 卸货, other), each with its own payment-style spinner; text watchers
 * keep the subtotals and the overall total current as the user types. On submit the fees are
 * packed into an UploadJson, sent as JSON through sendLauseForLauseInfo, and success opens a
 * shared result screen and closes this one.
 */
package com.quavifen.yjzhiyun.view.clause;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.bean.LoadLause;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.bean.UploadJson;
import com.quavifen.yjzhiyun.mvp.send_lause.SendLauseContract;
import com.quavifen.yjzhiyun.mvp.send_lause.SendLauseModel;
import com.quavifen.yjzhiyun.mvp.send_lause.SendLausePresent;
import com.quavifen.yjzhiyun.utils.FormatUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.view.CommonSucActivityZY;
import com.quavifen.yjzhiyun.view.publish.SelectTypeActivityZY;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述：发送合同页面
 * 项目名称：yjzhiyun
 * 包名： com.quavifen.yjzhiyun.view.clause
 * 类名： SendClauseActivityZY
 */
public class SendClauseActivityZY extends ZYBaseRActivity<SendLauseContract.SendLausePresent> implements SendLauseContract.SendLauseView {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Step-indicator views for step two; showLastPage greys them and showNextPage colours them, so
     * they show which step is active.
     */
    @BindView(R.id.v_next_step)
    View vNextStep;
    @BindView(R.id.iv_next_step)
    ImageView ivNextStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Container for the step-one inputs; only one of it and llLauseStep2 is visible at a time,
     * switched by showLastPage and showNextPage.
     */
    @BindView(R.id.ll_lause_step1)
    LinearLayout llLauseStep1;
    @BindView(R.id.et_accept_name)
    EditText etAcceptName;
    @BindView(R.id.et_accept_phone)
    EditText etAcceptPhone;
    @BindView(R.id.tv_busness_type)
    TextView tvBusnessType;
    @BindView(R.id.tv_transport_type)
    TextView tvTransportType;
    @BindView(R.id.tv_btn_next_step)
    TextView tvBtnNextStep;
    /**
     * Container for the step-two fee inputs, visible only after the step-one request has
     * succeeded.
     */
    @BindView(R.id.ll_lause_step2)
    LinearLayout llLauseStep2;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_submit_lause)
    TextView tvSubmitLause;
    /**
     * Shows the quote's offer as read-only text; it is not part of the fee sum or the submitted
     * data.
     */
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * First of the 装货 fee fields (oil card, ETC, cash), each followed by a spinner giving that
     * amount's payment style.
     */
    @BindView(R.id.et_start_oil)
    EditText etStartOil;
    /**
     * Every payment-style spinner is read through getSelectedItem cast to String, so its adapter
     * must supply String items.
     */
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
     * Other-fees oil-card amount, bound to the et_other view.
     */
    @BindView(R.id.et_other)
    EditText etOtherOil;
    @BindView(R.id.sp_other_payStyle1)
    Spinner spOtherPayStyle1;
    @BindView(R.id.et_other_etc)
    EditText etOtherEtc;
    @BindView(R.id.sp_other_payStyle2)
    Spinner spOtherPayStyle2;
    @BindView(R.id.et_other_cash)
    EditText etOtherCash;
    @BindView(R.id.sp_other_payStyle3)
    Spinner spOtherPayStyle3;
    /**
     * Subtotal of the three 装货 fields, written only by the three start-field watchers.
     */
    @BindView(R.id.tv_start_total)
    TextView tvStartTotal;
    /**
     * Subtotal of the three 卸货 fields, written only by the three end-field watchers.
     */
    @BindView(R.id.tv_end_total)
    TextView tvEndTotal;
    /**
     * Sum of all nine fee fields, rewritten by every one of the nine watchers.
     */
    @BindView(R.id.tv_lause_total)
    TextView tvLauseTotal;
    @BindView(R.id.et_lause_beizhu)
    EditText etLauseBeizhu;
    /**
     * Outer scroll view, sent back to the top each time the visible step changes.
     */
    @BindView(R.id.sv_info)
    ScrollView sv_info;
    @BindView(R.id.tv_supply_route)
    TextView tvSupplyRoute;
    @BindView(R.id.tv_truck_details)
    TextView tvTruckDetails;
    @BindView(R.id.tv_truck_time)
    TextView tvTruckTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_load_name)
    TextView tvLoadName;
    @BindView(R.id.tv_load_phone)
    TextView tvLoadPhone;
    @BindView(R.id.tv_load_address)
    TextView tvLoadAddress;
    @BindView(R.id.tv_accept_address)
    TextView tvAcceptAddress;
    /**
     * Tapping this row or llCarModel opens SelectTypeActivityZY; the result is handled in
     * onActivityResult.
     */
    @BindView(R.id.ll_car_length)
    LinearLayout llCarLength;
    @BindView(R.id.ll_car_model)
    LinearLayout llCarModel;
    @BindView(R.id.tv_car_length)
    TextView tvCarLength;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    /**
     * An EditText despite its tv prefix: it is prefilled with the quote's weight, can be edited,
     * and is checked against that weight on submit.
     */
    @BindView(R.id.tv_supply_weight)
    EditText tvSupplyWeight;


    /**
     * Request codes for the four pickers; onActivityResult uses them to decide which field a
     * returned result fills, so they must stay distinct.
     */
    private static final int REQ_BUSSNESS_TYPE = 201;
    private static final int REQ_TRANSPORT_TYPE = 202;
    private static final int REQ_CAR_LENGTH = 203;
    private static final int REQ_CAR_MODEL = 204;


    /**
     * Tapping opens the business-type picker; the choice is required before step one can be sent.
     */
    @BindView(R.id.ll_busness_type)
    LinearLayout llBusnessType;
    @BindView(R.id.ll_transport_type)
    LinearLayout llTransportType;
    /**
     * Quote from the launching intent; setPageData, verifyNextStep and submitLauseInfo dereference
     * it, so the intent must carry it.
     */
    private MineQuote.ListBean quoteBean;
    /**
     * Null until the business-type picker returns RESULT_OK; verifyNextStep refuses to continue
     * while it is null, and its key is sent with step one.
     */
    private CommonParameters.BeanListBean businessTyoe;
    /**
     * Transport type, filled and checked the same way as businessTyoe; its key is also sent with
     * step one.
     */
    private CommonParameters.BeanListBean transportTyoe;
    /**
     * Car length and model chosen in SelectTypeActivityZY; onActivityResult stores them and shows
     * their values.
     */
    private CommonParameters.BeanListBean carLength;
    private CommonParameters.BeanListBean carModel;
    /**
     * Agreement id returned by the step-one request; sucSendLoading sets it before step two is
     * shown, and submitLauseInfo sends it with the fees.
     */
    private String waybillAgreementId;

    /**
     * Builds the presenter over a new SendLauseModel; both the step-one and the step-two requests
     * go through it.
     */
    @Override
    protected SendLauseContract.SendLausePresent onLoadPresenter() {
        return new SendLausePresent(new SendLauseModel());
    }

    /**
     * Does all page setup: title, step one shown, quote loaded and displayed, click handlers
     * registered, and the nine fee watchers attached.
     */
    @Override
    protected void initListener() {
        tvTitle.setText("协议");
        // Makes step one visible on entry whatever visibility the layout gives the two step
        // containers.
        showLastPage();
        // Read before setPageData, which dereferences every field of the quote.
        quoteBean = getIntent().getParcelableExtra("quote_send_lause_info");

        setPageData();

        // The activity itself is the click listener; the handled view ids are the cases in
        // otherViewClick's switch.
        ivBtnBack.setOnClickListener(this);
        tvBtnNextStep.setOnClickListener(this);
        llBusnessType.setOnClickListener(this);
        llTransportType.setOnClickListener(this);
        llCarLength.setOnClickListener(this);
        llCarModel.setOnClickListener(this);

        //费用
        etStartOil.addTextChangedListener(new TextWatcher() {
            // TextWatcher requires all three callbacks; in this watcher and the other eight only
            // afterTextChanged does work.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every watcher recomputes all nine fee fields from their current text rather than
            // adjusting by the change, so the totals do not depend on the order of edits. A blank
            // field, or text that is not a number such as ".", counts as 0. For example, oil 100,
            // ETC 50.5 and cash left blank give a start subtotal of 150.5.
            @Override
            public void afterTextChanged(Editable editable) {
                // The edited field's own value comes from the Editable passed in, and every other
                // field is read fresh from its view.
                String etc = etStartEtc.getText().toString().trim();
                String cash = etStartCash.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                // The emptiness check runs first, and parseAmount then turns any non-numeric text
                // into 0, so a half-typed value never throws here.
                if(!KeyUtil.isEmpty(editable.toString())){
                    oilValue = parseAmount(editable.toString());
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(cash)){
                    cashValue = parseAmount(cash);
                }
                String etOil = etEndOil.getText().toString().trim();
                double etOilValue = 0;
                if(!KeyUtil.isEmpty(etOil)){
                    etOilValue = parseAmount(etOil);
                }
                String etEtc = etEndEtc.getText().toString().trim();
                double etEtcValue = 0;
                if(!KeyUtil.isEmpty(etEtc)){
                    etEtcValue = parseAmount(etEtc);
                }
                String etCash = etEndCash.getText().toString().trim();
                double etCashValue = 0;
                if(!KeyUtil.isEmpty(etCash)){
                    etCashValue = parseAmount(etCash);
                }
                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }
                // Writes only to TextViews and never back into a watched EditText, so updating the
                // totals does not start another watcher.
                tvStartTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));
                // For example, start 100 + 50.5 + 0, end 20 + 0 + 0 and other 0 + 0 + 0 give a
                // start subtotal of 150.5 and a total of 170.5.
                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + etOilValue + etEtcValue + etCashValue
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // Same as the oil watcher, except that the Editable now supplies the ETC amount and oil is
        // read from its view.
        etStartEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etStartOil.getText().toString().trim();
                String cash = etStartCash.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    etcValue = parseAmount(editable.toString());
                }
                if(!KeyUtil.isEmpty(cash)){
                    cashValue = parseAmount(cash);
                }
                String etOil = etEndOil.getText().toString().trim();
                double etOilValue = 0;
                if(!KeyUtil.isEmpty(etOil)){
                    etOilValue = parseAmount(etOil);
                }
                String etEtc = etEndEtc.getText().toString().trim();
                double etEtcValue = 0;
                if(!KeyUtil.isEmpty(etEtc)){
                    etEtcValue = parseAmount(etEtc);
                }
                String etCash = etEndCash.getText().toString().trim();
                double etCashValue = 0;
                if(!KeyUtil.isEmpty(etCash)){
                    etCashValue = parseAmount(etCash);
                }
                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }
                tvStartTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));
                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + etOilValue + etEtcValue + etCashValue
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // Same as the oil watcher, except that the Editable supplies the cash amount and the other
        // two start fields are read from their views.
        etStartCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etStartOil.getText().toString().trim();
                String etc = etStartEtc.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    cashValue = parseAmount(editable.toString());
                }
                String etOil = etEndOil.getText().toString().trim();
                double etOilValue = 0;
                if(!KeyUtil.isEmpty(etOil)){
                    etOilValue = parseAmount(etOil);
                }
                String etEtc = etEndEtc.getText().toString().trim();
                double etEtcValue = 0;
                if(!KeyUtil.isEmpty(etEtc)){
                    etEtcValue = parseAmount(etEtc);
                }
                String etCash = etEndCash.getText().toString().trim();
                double etCashValue = 0;
                if(!KeyUtil.isEmpty(etCash)){
                    etCashValue = parseAmount(etCash);
                }
                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }
                tvStartTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));
                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + etOilValue + etEtcValue + etCashValue
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // For the 卸货 group the roles swap: the unsuffixed locals hold the end fields and the
        // V-suffixed ones hold the start fields.
        etEndOil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String etc = etEndEtc.getText().toString().trim();
                String cash = etEndCash.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(editable.toString())){
                    oilValue = parseAmount(editable.toString());
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(cash)){
                    cashValue = parseAmount(cash);
                }

                String oil = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilV = parseAmount(oil);
                }
                String etc1 = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc1)){
                    etcV = parseAmount(etc1);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }
                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }

                // Only the end subtotal changes here; the start subtotal is left as its own
                // watchers last wrote it.
                tvEndTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // Same as the end-oil watcher, except that the Editable supplies the end ETC amount.
        etEndEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etEndOil.getText().toString().trim();
                String cash = etEndCash.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    etcValue = parseAmount(editable.toString());
                }
                if(!KeyUtil.isEmpty(cash)){
                    cashValue = parseAmount(cash);
                }

                String oil1 = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil1)){
                    oilV = parseAmount(oil1);
                }
                String etc = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc)){
                    etcV = parseAmount(etc);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }

                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }
                tvEndTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // Same as the end-oil watcher, except that the Editable supplies the end cash amount.
        etEndCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etEndOil.getText().toString().trim();
                String etc = etEndEtc.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    cashValue = parseAmount(editable.toString());
                }

                String oil1 = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil1)){
                    oilV = parseAmount(oil1);
                }
                String etc1 = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc1)){
                    etcV = parseAmount(etc1);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }

                String otOil = etOtherOil.getText().toString().trim();
                double otOilValue = 0;
                if(!KeyUtil.isEmpty(otOil)){
                    otOilValue = parseAmount(otOil);
                }
                String otEtc = etOtherEtc.getText().toString().trim();
                double otEtcValue = 0;
                if(!KeyUtil.isEmpty(otEtc)){
                    otEtcValue = parseAmount(otEtc);
                }
                String otCash = etOtherCash.getText().toString().trim();
                double otCashValue = 0;
                if(!KeyUtil.isEmpty(otCash)){
                    otCashValue = parseAmount(otCash);
                }
                tvEndTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue));

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + otOilValue + otEtcValue + otCashValue));
            }
        });
        // The other group has no subtotal view, so only the overall total is written here.
        etOtherOil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Local names follow slot position, not the field read: the sum takes end oil, end
                // ETC, this field, the three start fields, end cash, other ETC and other cash,
                // which is all nine fields.
                String oil = etEndOil.getText().toString().trim();
                String etc = etEndEtc.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    cashValue = parseAmount(editable.toString());
                }

                String oil1 = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil1)){
                    oilV = parseAmount(oil1);
                }
                String etc1 = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc1)){
                    etcV = parseAmount(etc1);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }

                // Reads end cash, which completes the 卸货 group in the nine-term sum below.
                String oil2 = etEndCash.getText().toString().trim();
                double oilV2 = 0;
                if(!KeyUtil.isEmpty(oil2)){
                    oilV2 = parseAmount(oil2);
                }
                String etc2 = etOtherEtc.getText().toString().trim();
                double etcV2 = 0;
                if(!KeyUtil.isEmpty(etc2)){
                    etcV2 = parseAmount(etc2);
                }
                String cash2 = etOtherCash.getText().toString().trim();
                double cashV2 = 0;
                if(!KeyUtil.isEmpty(cash2)){
                    cashV2 = parseAmount(cash2);
                }

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + oilV2 + etcV2 + cashV2));
            }
        });
        // The Editable, here the other ETC amount, goes into cashValue, and etcV2 reads other oil;
        // the nine fields summed are the same as in the other-oil watcher.
        etOtherEtc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etEndOil.getText().toString().trim();
                String etc = etEndEtc.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    cashValue = parseAmount(editable.toString());
                }

                String oil1 = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil1)){
                    oilV = parseAmount(oil1);
                }
                String etc1 = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc1)){
                    etcV = parseAmount(etc1);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }

                String oil2 = etEndCash.getText().toString().trim();
                double oilV2 = 0;
                if(!KeyUtil.isEmpty(oil2)){
                    oilV2 = parseAmount(oil2);
                }
                String etc2 = etOtherOil.getText().toString().trim();
                double etcV2 = 0;
                if(!KeyUtil.isEmpty(etc2)){
                    etcV2 = parseAmount(etc2);
                }
                String cash2 = etOtherCash.getText().toString().trim();
                double cashV2 = 0;
                if(!KeyUtil.isEmpty(cash2)){
                    cashV2 = parseAmount(cash2);
                }

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + oilV2 + etcV2 + cashV2));
            }
        });
        // The Editable supplies other cash; etcV2 and cashV2 read other oil and other ETC, so all
        // nine fields are again summed once.
        etOtherCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String oil = etEndOil.getText().toString().trim();
                String etc = etEndEtc.getText().toString().trim();
                double oilValue = 0;
                double etcValue = 0;
                double cashValue = 0;
                if(!KeyUtil.isEmpty(oil)){
                    oilValue = parseAmount(oil);
                }
                if(!KeyUtil.isEmpty(etc)){
                    etcValue = parseAmount(etc);
                }
                if(!KeyUtil.isEmpty(editable.toString())){
                    cashValue = parseAmount(editable.toString());
                }

                String oil1 = etStartOil.getText().toString().trim();
                double oilV = 0;
                if(!KeyUtil.isEmpty(oil1)){
                    oilV = parseAmount(oil1);
                }
                String etc1 = etStartEtc.getText().toString().trim();
                double etcV = 0;
                if(!KeyUtil.isEmpty(etc1)){
                    etcV = parseAmount(etc1);
                }
                String cash1 = etStartCash.getText().toString().trim();
                double cashV = 0;
                if(!KeyUtil.isEmpty(cash1)){
                    cashV = parseAmount(cash1);
                }

                String oil2 = etEndCash.getText().toString().trim();
                double oilV2 = 0;
                if(!KeyUtil.isEmpty(oil2)){
                    oilV2 = parseAmount(oil2);
                }
                String etc2 = etOtherOil.getText().toString().trim();
                double etcV2 = 0;
                if(!KeyUtil.isEmpty(etc2)){
                    etcV2 = parseAmount(etc2);
                }
                String cash2 = etOtherEtc.getText().toString().trim();
                double cashV2 = 0;
                if(!KeyUtil.isEmpty(cash2)){
                    cashV2 = parseAmount(cash2);
                }

                tvLauseTotal.setText(FormatUtils.doubleFormat(oilValue + etcValue + cashValue
                        + oilV + etcV + cashV
                        + oilV2 + etcV2 + cashV2));
            }
        });

        // The step-two buttons are registered last; both are handled in otherViewClick.
        tvLastStep.setOnClickListener(this);
        tvSubmitLause.setOnClickListener(this);
    }

    /**
     * Used only by the watchers, so that live totals never throw while a value is half typed:
     * "12.5" gives 12.5, "." gives 0 and "1e3" gives 1000.0.
     */
    private static double parseAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The payment terms for a pay_style_entries choice: 线上支付 is "01", 线下支付 "02". */
    private static String paymentTerms(String payStyle) {
        // Any other choice, and a null from a spinner with no selection, maps to "02", because
        // equals is called on the literal.
        return "线上支付".equals(payStyle) ? "01" : "02";
    }

    /**
     * 初始化页面
     */
    private void setPageData() {
        // Fills the read-only summary from the quote. Java string concatenation prints a null
        // getter result as "null" rather than failing.
        tvSupplyRoute.setText(quoteBean.getOrigin()+"----"+quoteBean.getDestination());
        // Commodity name, then a full-width space, then vehicle class and length separated by "/".
        tvTruckDetails.setText(quoteBean.getCommodityName()+
                "　"+quoteBean.getVehicleclassificationcode()+"/"+quoteBean.getDemandVehicleLength());
        tvTruckTime.setText("装货日期:"+quoteBean.getLoadingTime());
        // The weight number is shown with the 吨 unit appended.
        tvWeight.setText(quoteBean.getDemandVehicle()+"吨");
        tvLoadName.setText(quoteBean.getReleasePeople());
        tvLoadPhone.setText(quoteBean.getReleasePeoplePhone());
        tvLoadAddress.setText(quoteBean.getOrigin());
        tvAcceptAddress.setText(quoteBean.getDestination());
        tvCarLength.setText(quoteBean.getDemandVehicleLength());
        tvCarModel.setText(quoteBean.getDemandModels());
        // Prefills the editable weight with the quote's own value, so an untouched form passes the
        // not-greater-than check in submitLauseInfo.
        tvSupplyWeight.setText(quoteBean.getDemandVehicle());
        // String.valueOf accepts whatever type getOffer returns, so the price needs no formatting
        // step here.
        tvPrice.setText(String.valueOf(quoteBean.getOffer()));
    }

    /**
     * Handles every click registered in initListener; the single Intent is filled and started only
     * by the four picker cases.
     */
    @Override
    protected void otherViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            // Returns to step one without clearing the fees or waybillAgreementId; pressing next
            // again sends the step-one request again and replaces the id on success.
            case R.id.tv_last_step:
                showLastPage();
                break;
            // Validation and the step-one request are in verifyNextStep; step two appears only
            // when the presenter reports success.
            case R.id.tv_btn_next_step:
                verifyNextStep();
                break;
            case R.id.tv_submit_lause:
                // Number text that does not parse, such as ".", is refused with a toast.
                try {
                    submitLauseInfo();
                } catch (NumberFormatException e) {
                    toast("请输入正确的数字");
                }
                break;
            // The business-type and transport-type pickers are the same screen, told apart by
            // send_choose_type 0 or 1; both return the result under "busness_type", so the request
            // code decides which field it fills.
            case R.id.ll_busness_type:
                intent.setClass(this, BusnessTypeActivityZY.class);
                intent.putExtra("send_choose_type", 0);
                startActivityForResult(intent, REQ_BUSSNESS_TYPE);
                break;
            case R.id.ll_transport_type:
                intent.setClass(this, BusnessTypeActivityZY.class);
                intent.putExtra("send_choose_type", 1);
                startActivityForResult(intent, REQ_TRANSPORT_TYPE);
                break;
            // Car length uses select_type 2 and car model select_type 1; the result keys in
            // onActivityResult carry the same numbers.
            case R.id.ll_car_length:
                intent.setClass(this, SelectTypeActivityZY.class);
                intent.putExtra("select_type", 2);
                startActivityForResult(intent, REQ_CAR_LENGTH);
                break;
            case R.id.ll_car_model:
                intent.setClass(this, SelectTypeActivityZY.class);
                intent.putExtra("select_type", 1);
                startActivityForResult(intent, REQ_CAR_MODEL);
                break;
            default:
                break;
        }
    }

    /**
     * Checks name, then business type, then transport type, stopping at the first missing one with
     * a toast; the phone is passed on without any check and may be empty.
     */
    private void verifyNextStep() {
        String name = etAcceptName.getText().toString().trim();
        String phone = etAcceptPhone.getText().toString().trim();
        if(KeyUtil.isEmpty(name)){
            toast("请输入收货人名称");
            return;
        }
        if(businessTyoe == null){
            toast("请选择业务类型");
            return;
        }
        if(transportTyoe == null){
            toast("请选择运输方式");
            return;
        }
        // The source id, user id and quote id all come from the quote; the trailing 8001 differs
        // from the 8002 passed by submitLauseInfo.
        getPresenter().sendLauseForLoading(quoteBean.getSourcesId(), quoteBean.getUserId(),
                name, phone, "", businessTyoe.getKey(), transportTyoe.getKey(), quoteBean.getId(), 8001);
    }

    /**
     * 显示第一步
     */
    private void showLastPage(){
        vNextStep.setBackgroundColor(getResources().getColor(R.color.grey_bg));
        ivNextStep.setImageResource(R.mipmap.xyxx);
        tvNextStep.setTextColor(getResources().getColor(R.color.grey_qian));
        llLauseStep1.setVisibility(View.VISIBLE);
        llLauseStep2.setVisibility(View.GONE);

        // The scroll is posted so that it runs after the visibility change has been laid out;
        // scrolling at once would measure the old content.
        sv_info.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最顶端
                sv_info.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 显示第二步
     */
    private void showNextPage(){
        vNextStep.setBackgroundColor(getResources().getColor(R.color.main_color));
        ivNextStep.setImageResource(R.mipmap.xyxx_hs);
        tvNextStep.setTextColor(getResources().getColor(R.color.black_text));
        llLauseStep1.setVisibility(View.GONE);
        llLauseStep2.setVisibility(View.VISIBLE);

        sv_info.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到最顶端
                sv_info.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Meets the view contract by delegating to the base class's dialog with a fixed 请稍后 message.
     */
    @Override
    public void showLoadingDialog() {
        showLoadingDialog("请稍后");
    }

    /**
     * Closes whatever dialog showLoadingDialog opened.
     */
    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_send_clause;
    }

    /**
     * Left empty; all setup is done in initListener.
     */
    @Override
    protected void initData() {

    }

    /**
     * Only RESULT_OK results are used, so cancelling a picker keeps the earlier choice and its
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_BUSSNESS_TYPE:
                    // The picker must put this extra in its result; the stored bean is what
                    // verifyNextStep checks and whose key it sends.
                    businessTyoe = data.getParcelableExtra("busness_type");
                    tvBusnessType.setText(businessTyoe.getValue());
                    break;
                case REQ_TRANSPORT_TYPE:
                    transportTyoe = data.getParcelableExtra("busness_type");
                    tvTransportType.setText(transportTyoe.getValue());
                    break;
                case REQ_CAR_LENGTH:
                    // Car length and car model read different keys, select_type_result_2 and
                    // select_type_result_1, matching the select_type sent with each request.
                    carLength = data.getParcelableExtra("select_type_result_2");
                    tvCarLength.setText(carLength.getValue());
                    break;
                case REQ_CAR_MODEL:
                    carModel = data.getParcelableExtra("select_type_result_1");
                    tvCarModel.setText(carModel.getValue());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called after a successful step-two submission: shows the message, opens the shared success
     * screen with suc_event_type 1, and finishes so Back does not return to the filled form.
     */
    @Override
    public void sucSendLauseInfo(String msg) {
        toast(msg);
        Intent intent = new Intent();
        intent.setClass(this, CommonSucActivityZY.class);
        intent.putExtra("suc_event_type", 1);
        startActivity(intent);
        finish();
    }

    /**
     * The id is stored before step two is shown, so any submission made from step two carries it.
     */
    @Override
    public void sucSendLoading(LoadLause loadLause) {
        waybillAgreementId = loadLause.getId();
        showNextPage();
    }

    /**
     * Failures of either request only show the message; the page stays on its current step and the
     * code is not used.
     */
    @Override
    public void failEvent(String msg, int code) {
        toast(msg);
    }

    /**
     * 提交协议
     */
    private void submitLauseInfo(){
        // Taken from the editable weight field, not from the quote, so the user may lower the
        // amount carried.
        String loadWeight = tvSupplyWeight.getText().toString().trim();//运输重量
        if(KeyUtil.isEmpty(loadWeight)){
            toast("请输入重量");
            return;
        }
        // For example 30 against a quote weight of 25 is refused. Both Double.valueOf calls throw
        // NumberFormatException on bad text, which otherViewClick turns into a toast.
        if(Double.valueOf(loadWeight) > Double.valueOf(quoteBean.getDemandVehicle())){
            toast("运单重量不能大于货源重量");
            return;
        }
        String loadOil;//装货费用油卡
        String loadOilPayStyle;//装货费用油付款方式
        String loadEtc;//装货费用ETC
        String loadEtcPayStyle;//装货费用ETC付款方式
        String loadCash;//装货费用现金
        String loadCashPayStyle;//装货费用现金付款方式
        String unloadOil;//卸货费用油卡
        String unloadOilPayStyle;//卸货费用油付款方式
        String unloadEtc;//卸货费用ETC
        String unloadEtcPayStyle;//卸货费用ETC付款方式
        String unloadCash;//卸货费用现金
        String unloadCashPayStyle;//卸货费用现金付款方式
        String otherOil;//其他费用油卡
        String otherOilPayStyle;//其他费用油付款方式
        String otherEtc;//其他费用ETC
        String otherEtcPayStyle;//其他费用ETC付款方式
        String otherCash;//其他费用现金
        String otherCashPayStyle;//其他费用现金付款方式
        String beizhu;//备注
        String total;//合计费用

        // A blank fee becomes "0" so that the Double.valueOf calls below and the uploaded amounts
        // receive a number; other text that does not parse is refused by the click handler.
        if(KeyUtil.isEmpty(etStartOil.getText().toString().trim())){
            loadOil = "0";
        }else{
            loadOil = etStartOil.getText().toString().trim();
        }
        // The displayed string is kept here and converted to a payment-terms code by paymentTerms
        // only when the beans are built.
        loadOilPayStyle = (String)spStartPayStyle1.getSelectedItem();
        if(KeyUtil.isEmpty(etStartEtc.getText().toString().trim())){
            loadEtc = "0";
        }else{
            loadEtc = etStartEtc.getText().toString().trim();
        }
        loadEtcPayStyle = (String)spStartPayStyle2.getSelectedItem();
        if(KeyUtil.isEmpty(etStartCash.getText().toString().trim())){
            loadCash = "0";
        }else{
            loadCash = etStartCash.getText().toString().trim();
        }
        loadCashPayStyle = (String)spStartPayStyle3.getSelectedItem();
        // Unlike the watchers, these Double.valueOf calls do throw on text such as ".", and that
        // stops the whole submission.
        double loadTotal = Double.valueOf(loadOil)+Double.valueOf(loadEtc)+Double.valueOf(loadCash);

        if(KeyUtil.isEmpty(etEndOil.getText().toString().trim())){
            unloadOil = "0";
        }else{
            unloadOil = etEndOil.getText().toString().trim();
        }
        unloadOilPayStyle = (String)spEndPayStyle1.getSelectedItem();
        if(KeyUtil.isEmpty(etEndEtc.getText().toString().trim())){
            unloadEtc = "0";
        }else{
            unloadEtc = etEndEtc.getText().toString().trim();
        }
        unloadEtcPayStyle = (String)spEndPayStyle2.getSelectedItem();
        if(KeyUtil.isEmpty(etEndCash.getText().toString().trim())){
            unloadCash = "0";
        }else{
            unloadCash = etEndCash.getText().toString().trim();
        }
        unloadCashPayStyle = (String)spEndPayStyle3.getSelectedItem();
        double unloadTotal = Double.valueOf(unloadOil)+Double.valueOf(unloadEtc)+Double.valueOf(unloadCash);

        if(KeyUtil.isEmpty(etOtherOil.getText().toString().trim())){
            otherOil = "0";
        }else{
            otherOil = etOtherOil.getText().toString().trim();
        }
        otherOilPayStyle = (String)spOtherPayStyle1.getSelectedItem();
        if(KeyUtil.isEmpty(etOtherEtc.getText().toString().trim())){
            otherEtc = "0";
        }else{
            otherEtc = etOtherEtc.getText().toString().trim();
        }
        otherEtcPayStyle = (String)spOtherPayStyle2.getSelectedItem();
        if(KeyUtil.isEmpty(etOtherCash.getText().toString().trim())){
            otherCash = "0";
        }else{
            otherCash = etOtherCash.getText().toString().trim();
        }
        otherCashPayStyle = (String)spOtherPayStyle3.getSelectedItem();
        beizhu = etLauseBeizhu.getText().toString().trim();
        double otherTotal = Double.valueOf(otherOil)+Double.valueOf(otherEtc)+Double.valueOf(otherCash);
        // String.valueOf(double) always keeps a decimal part: 150.5 + 20 + 0 gives "170.5" and 100
        // + 0 + 0 gives "100.0".
        total = String.valueOf(loadTotal+otherTotal+unloadTotal);

        // Each of the three lists holds three entries in the same order: type "01" with the
        // oil-card amount, "02" with the ETC amount and "03" with the cash amount. Each entry's
        // payment terms come from its own spinner.
        List<UploadJson.FreightPrepaidBean> prepaidList = new ArrayList<>();
        // Each amount is sent exactly as typed, or as "0" when blank; reserved1 is empty for the
        // prepaid and 卸货 entries.
        UploadJson.FreightPrepaidBean oilBean = new UploadJson.FreightPrepaidBean();
        oilBean.setPaymentType("01");
        oilBean.setAmount(loadOil);
        oilBean.setPaymentTerms(paymentTerms(loadOilPayStyle));
        oilBean.setReserved1("");
        UploadJson.FreightPrepaidBean etcBean = new UploadJson.FreightPrepaidBean();
        etcBean.setPaymentType("02");
        etcBean.setAmount(loadEtc);
        etcBean.setPaymentTerms(paymentTerms(loadEtcPayStyle));
        etcBean.setReserved1("");
        UploadJson.FreightPrepaidBean carshBean = new UploadJson.FreightPrepaidBean();
        carshBean.setPaymentType("03");
        carshBean.setAmount(loadCash);
        carshBean.setPaymentTerms(paymentTerms(loadCashPayStyle));
        carshBean.setReserved1("");
        prepaidList.add(oilBean);
        prepaidList.add(etcBean);
        prepaidList.add(carshBean);

        // 卸货 fees, built the same way from the end fields and their spinners.
        List<UploadJson.FreightTailedBean> tailedList = new ArrayList<>();
        UploadJson.FreightTailedBean oilBean2 = new UploadJson.FreightTailedBean();
        oilBean2.setPaymentType("01");
        oilBean2.setAmount(unloadOil);
        oilBean2.setPaymentTerms(paymentTerms(unloadOilPayStyle));
        oilBean2.setReserved1("");
        UploadJson.FreightTailedBean etcBean2 = new UploadJson.FreightTailedBean();
        etcBean2.setPaymentType("02");
        etcBean2.setAmount(unloadEtc);
        etcBean2.setPaymentTerms(paymentTerms(unloadEtcPayStyle));
        etcBean2.setReserved1("");
        UploadJson.FreightTailedBean carshBean2 = new UploadJson.FreightTailedBean();
        carshBean2.setPaymentType("03");
        carshBean2.setAmount(unloadCash);
        carshBean2.setPaymentTerms(paymentTerms(unloadCashPayStyle));
        carshBean2.setReserved1("");
        tailedList.add(oilBean2);
        tailedList.add(etcBean2);
        tailedList.add(carshBean2);

        // Other expenses are the only entries that carry the remark text, copied into reserved1 of
        // all three.
        List<UploadJson.OtherExpensesBean> otherList = new ArrayList<>();
        UploadJson.OtherExpensesBean oilBean3 = new UploadJson.OtherExpensesBean();
        oilBean3.setPaymentType("01");
        oilBean3.setAmount(otherOil);
        oilBean3.setPaymentTerms(paymentTerms(otherOilPayStyle));
        oilBean3.setReserved1(beizhu);
        UploadJson.OtherExpensesBean etcBean3 = new UploadJson.OtherExpensesBean();
        etcBean3.setPaymentType("02");
        etcBean3.setAmount(otherEtc);
        etcBean3.setPaymentTerms(paymentTerms(otherEtcPayStyle));
        etcBean3.setReserved1(beizhu);
        UploadJson.OtherExpensesBean carshBean3 = new UploadJson.OtherExpensesBean();
        carshBean3.setPaymentType("03");
        carshBean3.setAmount(otherCash);
        carshBean3.setPaymentTerms(paymentTerms(otherCashPayStyle));
        carshBean3.setReserved1(beizhu);
        otherList.add(oilBean3);
        otherList.add(etcBean3);
        otherList.add(carshBean3);


        // Joins the step-one agreement id with the typed weight and the three fee lists.
        UploadJson uploadJson = new UploadJson();
        uploadJson.setWaybillAgreementId(waybillAgreementId);
        uploadJson.setDemandVehicle(loadWeight);
        uploadJson.setFreightPrepaid(prepaidList);
        uploadJson.setFreightTailed(tailedList);
        uploadJson.setOtherExpenses(otherList);

        // Gson writes the bean as a JSON string, and the presenter receives that string rather
        // than the object.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(uploadJson);
        getPresenter().sendLauseForLauseInfo(jsonStr, 8002);
    }
}
