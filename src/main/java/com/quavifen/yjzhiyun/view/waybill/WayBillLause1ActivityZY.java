/*
 * Shows one carrier agreement (承运协议). The agreement id comes from the intent and is passed to the
 * presenter. The presenter's result comes back through sucLauseInfo, which fills the view, or
 * through Fail, which shows the message as a toast. sucLauseInfo fills the header and owner
 * section first. It then walks three payment lists (prepaid, tail and other), adding up each list
 * and putting each entry into one of three rows by its payment type code. Last come the driver
 * section and the agreement text. initData uses a bound view, so it relies on the views being
 * bound before it runs.
 */
package com.quavifen.yjzhiyun.view.waybill;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoContract;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoModel;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoPresent;
import com.quavifen.yjzhiyun.utils.FormatUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;

import java.util.ArrayList;

/*
 * 承运协议查看
 * */
public class WayBillLause1ActivityZY extends ZYBaseRActivity<LauseInfoContract.LauseInfoPresent> implements LauseInfoContract.LauseInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_owner_load_time)
    TextView tvOwnerLoadTime;
    @BindView(R.id.tv_owner_route)
    TextView tvOwnerRoute;
    @BindView(R.id.tv_owner_supply_info)
    TextView tvOwnerSupplyInfo;
    @BindView(R.id.tv_total_fare)
    TextView tvTotalFare;
    @BindView(R.id.iv_owner_img)
    ImageView ivOwnerImg;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_total_cost)
    TextView tvOwnerTotalCost;
    @BindView(R.id.tv_goodsDet_menu1)
    TextView tvGoodsDetMenu1;
    @BindView(R.id.tv_goodsDet_menu2)
    TextView tvGoodsDetMenu2;
    @BindView(R.id.tv_youka_before)
    TextView tvYoukaBefore;
    @BindView(R.id.tv_youka_before_pay)
    TextView tvYoukaBeforePay;
    @BindView(R.id.tv_etc_before)
    TextView tvEtcBefore;
    @BindView(R.id.tv_etc_before_pay)
    TextView tvEtcBeforePay;
    @BindView(R.id.tv_xianjin_before)
    TextView tvXianjinBefore;
    @BindView(R.id.tv_xianjin_before_pay)
    TextView tvXianjinBeforePay;
    @BindView(R.id.tv_before_total)
    TextView tvBeforeTotal;
    @BindView(R.id.tv_youka_after)
    TextView tvYoukaAfter;
    @BindView(R.id.tv_youka_after_pay)
    TextView tvYoukaAfterPay;
    @BindView(R.id.tv_etc_after)
    TextView tvEtcAfter;
    @BindView(R.id.tv_etc_after_pay)
    TextView tvEtcAfterPay;
    @BindView(R.id.tv_xianjin_after)
    TextView tvXianjinAfter;
    @BindView(R.id.tv_xianjin_after_pay)
    TextView tvXianjinAfterPay;
    @BindView(R.id.tv_after_total)
    TextView tvAfterTotal;
    @BindView(R.id.tv_other_oil)
    TextView tvOtherOil;
    @BindView(R.id.tv_other_total_pay)
    TextView tvOtherTotalPay;
    @BindView(R.id.tv_other_etc)
    TextView tvOtherEtc;
    @BindView(R.id.tv_other_etc_pay)
    TextView tvOtherEtcPay;
    @BindView(R.id.tv_other_cash)
    TextView tvOtherCash;
    @BindView(R.id.tv_other_cash_pay)
    TextView tvOtherCashPay;
    @BindView(R.id.tv_other_total)
    TextView tvOtherTotal;
    @BindView(R.id.tv_other_total_introduce)
    TextView tvOtherTotalIntroduce;
    @BindView(R.id.iv_driver_img)
    ImageView ivDriverImg;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_truck_num)
    TextView tvDriverTruckNum;
    @BindView(R.id.tv_driver_truck_info)
    TextView tvDriverTruckInfo;
    @BindView(R.id.tv_lause_content)
    TextView tvLauseContent;
    @BindView(R.id.tv_lause_time)
    TextView tvLauseTime;

    /**
     * Agreement id read from the "waybill_saw_lause" intent extra; it is null when the extra is
     * absent and is passed to the presenter unchanged.
     */
    private String waybillAgId;
    private String sourceId;
    private String userType;


    @Override
    protected LauseInfoContract.LauseInfoPresent onLoadPresenter() {
        // Each call builds a new presenter over a new model; the base class supplies the view link
        // through getPresenter().
        return new LauseInfoPresent(new LauseInfoModel());
    }


    @Override
    protected int getLayoutId() {
        // Every @BindView id in this class has to exist in this layout, or binding fails.
        return R.layout.act_waybill_lause1;
    }

    @Override
    protected void initData() {
        waybillAgId = getIntent().getStringExtra("waybill_saw_lause");
        sourceId = getIntent().getStringExtra("sourceId");
        // The request is sent before userType is read and before the menu is hidden; its outcome
        // reaches this activity only through sucLauseInfo or Fail.
        getPresenter().sawLause(waybillAgId);

        userType = SPUtils.getInstance().getString("user_role_type");
        tvGoodsDetMenu2.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tvTitle.setText("承运协议");
        // This activity is the click listener for the back button; the base class passes clicks on
        // to otherViewClick.
        ivBtnBack.setOnClickListener(this);
        tvGoodsDetMenu2.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View view) {
        // Only the back button id is handled; a click from any other view matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    /**
     * Left empty, so no loading indicator is shown on this screen while the agreement loads.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void Fail(String error) {
        // The presenter's error string is shown to the user as it is.
        toast(error);
    }

    @Override
    public void sucLauseInfo(LauseDetInfo lauseInfo) {
        // The amount string is parsed with Double.valueOf, which throws NumberFormatException on
        // non-numeric text and NullPointerException on null. For example, "1200" is parsed to
        // 1200.0 and then formatted after the "总运费:" prefix.
        tvTotalFare.setText("总运费:" + FormatUtils.doubleFormat(Double.valueOf(lauseInfo.getAmount())));
        tvLauseTime.setText(lauseInfo.getAgreementTime());
        //货主信息
        if (!KeyUtil.isEmpty(lauseInfo.getOwnerPicture())) {
            // The image loads only when the picture path is non-empty; the URL is the base image
            // URL with the relative path appended. Otherwise ivOwnerImg keeps whatever the layout
            // gives it.
            Glide.with(this)
                    .load(UrlHelper.BASE_IMG_URL + lauseInfo.getOwnerPicture())
                    .apply(ImageUtils.getRequestOptions())
                    .into(ivOwnerImg);
        }
        tvOwnerName.setText(lauseInfo.getOwnerName());
        // The route is shown as origin and destination joined by four dashes, for example
        // "A----B".
        tvOwnerRoute.setText(lauseInfo.getOrigin() + "----" + lauseInfo.getDestination());
        // The goods name and the demanded models are separated by a full-width space.
        tvOwnerSupplyInfo.setText("货物信息:" + lauseInfo.getCommodityName() + "　" + lauseInfo.getDemandModels());
        tvOwnerLoadTime.setText(lauseInfo.getLoadingDate());
        // The same agreement amount as the header, shown without the prefix.
        tvOwnerTotalCost.setText(FormatUtils.doubleFormat(Double.valueOf(lauseInfo.getAmount())));
        //承运协议信息
        LauseDetInfo.AaAgreementJsonBean aaAgreementJson = lauseInfo.getAaAgreementJson();

        //预付款
        ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean> freightPrepaidBeans = (ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean>) aaAgreementJson.getFreightPrepaid();
        // Every prepaid entry adds to the total, including entries that share a type. For entries
        // 01:500, 02:300 and 03:200, the total is 1000 and each row shows its own amount. With two
        // type-01 entries, the row shows only the last one, while the total still counts both.
        double totalBefore = 0;
        for (int j = 0; j < freightPrepaidBeans.size(); j++) {
            LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean after = freightPrepaidBeans.get(j);
            double beforeAmount = Double.valueOf(after.getAmount());
            totalBefore += beforeAmount;
            // A switch on a String throws NullPointerException when the value is null, so each
            // entry needs a payment type.
            switch (after.getPaymentType()) {
                case "01":
                    tvYoukaBefore.setText(FormatUtils.doubleFormat(Double.valueOf(after.getAmount())));
                    // The terms code "01" shows online payment (线上支付) and "02" shows offline
                    // payment (线下支付). Any other code leaves the terms text as it was.
                    switch (after.getPaymentTerms()) {
                        case "01":
                            tvYoukaBeforePay.setText("线上支付");
                            break;
                        case "02":
                            tvYoukaBeforePay.setText("线下支付");
                            break;

                    }
                    break;
                case "02":
                    tvEtcBefore.setText(FormatUtils.doubleFormat(Double.valueOf(after.getAmount())));
                    switch (after.getPaymentTerms()) {
                        case "01":
                            tvEtcBeforePay.setText("线上支付");
                            break;
                        case "02":
                            tvEtcBeforePay.setText("线下支付");
                            break;

                    }
                    break;
                // Any type code other than "01" or "02", such as "03", goes to the tvXianjin row
                // and is still counted in the total.
                default:
                    tvXianjinBefore.setText(FormatUtils.doubleFormat(Double.valueOf(after.getAmount())));
                    switch (after.getPaymentTerms()) {
                        case "01":
                            tvXianjinBeforePay.setText("线上支付");
                            break;
                        case "02":
                            tvXianjinBeforePay.setText("线下支付");
                            break;

                    }
                    break;
            }

        }
        // The total is written after the loop, so an empty list shows a total of 0.
        tvBeforeTotal.setText("预付款合计:" + FormatUtils.doubleFormat(totalBefore));

        //尾款
        ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightTailedBean> freightTailedBeans = (ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightTailedBean>) aaAgreementJson.getFreightTailed();
        // Tail payments use the same type and terms codes as the prepaid list, mapped to the After
        // rows.
        double freightTailed = 0;
        for (int k = 0; k < freightTailedBeans.size(); k++) {
            LauseDetInfo.AaAgreementJsonBean.FreightTailedBean freightPrepaidBean = freightTailedBeans.get(k);
            double beforeAmount = Double.valueOf(freightPrepaidBean.getAmount());
            freightTailed += beforeAmount;
            switch (freightPrepaidBean.getPaymentType()) {
                case "01":
                    tvYoukaAfter.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                    switch (freightPrepaidBean.getPaymentTerms()) {
                        case "01":
                            tvYoukaAfterPay.setText("线上支付");
                            break;
                        case "02":
                            tvYoukaAfterPay.setText("线下支付");
                            break;
                    }
                    break;
                case "02":
                    tvEtcAfter.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                    switch (freightPrepaidBean.getPaymentTerms()) {
                        case "01":
                            tvEtcAfterPay.setText("线上支付");
                            break;
                        case "02":
                            tvEtcAfterPay.setText("线下支付");
                            break;
                    }
                    break;
                default:
                    tvXianjinAfter.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                    switch (freightPrepaidBean.getPaymentTerms()) {
                        case "01":
                            tvXianjinAfterPay.setText("线上支付");
                            break;
                        case "02":
                            tvXianjinAfterPay.setText("线下支付");
                            break;
                    }
                    break;
            }
        }
        // As with the prepaid total, an empty tail list still shows 0.
        tvAfterTotal.setText("尾款合计:" + FormatUtils.doubleFormat(freightTailed));

        //其他费用
        ArrayList<LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean> otherExpensesBeans = (ArrayList<LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean>) aaAgreementJson.getOtherExpenses();
        // Summed only when the list is non-null.
        double other = 0;
        // Only this list is null-checked. The driver section and the agreement text below are
        // filled either way.
        if (otherExpensesBeans != null) {
            // Other expenses use the same codes; type "01" writes its terms into tvOtherTotalPay.
            for (int i = 0; i < otherExpensesBeans.size(); i++) {
                LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean freightPrepaidBean = otherExpensesBeans.get(i);
                double amount = Double.valueOf(freightPrepaidBean.getAmount());
                other += amount;
                switch (freightPrepaidBean.getPaymentType()) {
                    case "01":
                        tvOtherOil.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                        switch (freightPrepaidBean.getPaymentTerms()) {
                            case "01":
                                tvOtherTotalPay.setText("线上支付");
                                break;
                            case "02":
                                tvOtherTotalPay.setText("线下支付");
                                break;
                        }
                        break;
                    case "02":
                        tvOtherEtc.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                        switch (freightPrepaidBean.getPaymentTerms()) {
                            case "01":
                                tvOtherEtcPay.setText("线上支付");
                                break;
                            case "02":
                                tvOtherEtcPay.setText("线下支付");
                                break;
                        }
                        break;
                    default:
                        tvOtherCash.setText(FormatUtils.doubleFormat(Double.valueOf(freightPrepaidBean.getAmount())));
                        switch (freightPrepaidBean.getPaymentTerms()) {
                            case "01":
                                tvOtherCashPay.setText("线上支付");
                                break;
                            case "02":
                                tvOtherCashPay.setText("线下支付");
                                break;
                        }
                        break;
                }
                // The total and the note are rewritten on every pass, so the last pass shows the
                // full sum. An empty or null list never reaches this line, so both views keep
                // their layout text instead of showing 0.
                tvOtherTotal.setText("其他费用合计:" + FormatUtils.doubleFormat(other));
                tvOtherTotalIntroduce.setText(lauseInfo.getOtherExpensesNote());
            }
        }
        //司机信息
        if (!KeyUtil.isEmpty(lauseInfo.getDriverPicture())) {
            // As with the owner, the driver image loads only when a picture path is present.
            Glide.with(this).load(UrlHelper.BASE_IMG_URL + lauseInfo.getDriverPicture()).apply(ImageUtils.getRequestOptions()).into(ivDriverImg);
        }
        tvDriverName.setText(lauseInfo.getDriverName());
        tvDriverTruckNum.setText(lauseInfo.getLicPlateNum());
        // Shown as classification code, length and load separated by slashes, with 吨 after the
        // load, for example "车辆信息:X/9.6/30吨".
        tvDriverTruckInfo.setText("车辆信息:" + lauseInfo.getVehicleclassificationcode() + "/" + lauseInfo.getCarLength() + "/" + lauseInfo.getCarLoad() + "吨");
        // The agreement text is read as HTML, so tags in it become styled text instead of
        // appearing literally.
        tvLauseContent.setText(Html.fromHtml(lauseInfo.getAgreementText()));

    }


}
