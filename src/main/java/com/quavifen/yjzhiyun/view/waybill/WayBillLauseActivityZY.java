/*
 * Displays the carrier agreement for one waybill and lets the user confirm carriage for it.
 * initData takes the waybill item from the launching intent and asks the presenter for the
 * agreement details. The presenter answers through the view callbacks: sucLauseInfo fills the
 * owner, fee breakdown, driver and agreement text, while Fail shows a message. Tapping the second
 * menu item sends the confirmation straight through the HTTP service, gated by the item's user
 * type. A successful confirmation returns RESULT_OK to the caller and closes the screen.
 */
package com.quavifen.yjzhiyun.view.waybill;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.bean.LauseDetInfo;
import com.quavifen.yjzhiyun.bean.MineQuote;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoContract;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoModel;
import com.quavifen.yjzhiyun.mvp.saw_lause.LauseInfoPresent;
import com.quavifen.yjzhiyun.utils.FormatUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WayBillLauseActivityZY extends ZYBaseRActivity<LauseInfoContract.LauseInfoPresent> implements LauseInfoContract.LauseInfoView {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_goodsDet_menu1)
    TextView tvGoodsDetMenu1;
    @BindView(R.id.tv_goodsDet_menu2)
    TextView tvGoodsDetMenu2;
    @BindView(R.id.tv_total_fare)
    TextView tvTotalFare;
    @BindView(R.id.tv_lause_time)
    TextView tvLauseTime;
    @BindView(R.id.iv_owner_img)
    ImageView ivOwnerImg;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_route)
    TextView tvOwnerRoute;
    @BindView(R.id.tv_owner_supply_info)
    TextView tvOwnerSupplyInfo;
    @BindView(R.id.tv_owner_load_time)
    TextView tvOwnerLoadTime;
    @BindView(R.id.tv_owner_total_cost)
    TextView tvOwnerTotalCost;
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


    /**
     * Comes from the "sourceId" intent string extra and is sent as the second argument of the
     * confirmation request.
     */
    private String sourceId;

    /**
     * Holds the waybill item's user type. otherViewClick switches on it to decide whether
     * confirmation may go ahead.
     */
    private String bourceType;

    private String userType;

    /**
     * Holds the agreement id from the waybill item. It is used both to load the details and to
     * confirm carriage.
     */
    private String waybillAgId;

    /**
     * Holds the waybill item parcelled under "waybill_saw_lause". The rest of initData reads from
     * it, so the extra must be present.
     */
    private MineQuote.ListBean bean;

    @Override
    protected LauseInfoContract.LauseInfoPresent onLoadPresenter() {
        // Builds a new presenter around a new model each time the base class asks for one. The
        // activity therefore owns both objects.
        return new LauseInfoPresent(new LauseInfoModel());
    }

    @Override
    protected void initData() {
        // Reads the parcelable first, because the agreement id, the user type and the detail
        // request all come from it.
        bean=getIntent().getParcelableExtra("waybill_saw_lause");
        waybillAgId=bean.getBuWaybillAgreementId();
        sourceId=getIntent().getStringExtra("sourceId");
        bourceType=bean.getUserType();
        // Starts loading the agreement. The result comes back asynchronously through sucLauseInfo
        // or Fail.
        getPresenter().sawLause(bean.getBuWaybillAgreementId());
        userType= SPUtils.getInstance().getString("user_role_type");
    }

    @Override
    protected void initListener() {
        tvTitle.setText("承运协议");
        // Registers the activity itself as the listener, so both taps arrive in otherViewClick.
        ivBtnBack.setOnClickListener(this);
        tvGoodsDetMenu2.setOnClickListener(this);
    }

    /**
     * Routes taps from the two views registered in initListener. Any other view id does nothing
     * here.
     */
    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_goodsDet_menu2:
                // Only the type values "01", "02" and "04" can confirm. Any other value leaves the
                // tap without effect or message.
                switch (bourceType){
                    case "01":
                        // For type "01", confirmation also requires the stored "certified_state"
                        // preference to equal "01". Otherwise a toast asks the user to complete
                        // their profile.
                        if(SPUtils.getInstance().getString("certified_state").equals("01")) {
                            ConfirmingCarrier();
                        }else {
                            toast("账号未认证，请完善资料");
                        }
                        break;
                    case "02":
                        ConfirmingCarrier();
                        break;
                    case "04":
                        ConfirmingCarrier();
                        break;
                }
                break;
        }
    }

    /**
     * Sends the agreement id and source id to confirmLause. The request runs on the IO scheduler,
     * and results are observed on the main thread so the toast, setResult and finish touch the UI
     * safely.
     */
    private void ConfirmingCarrier(){
        Http.getHttpService().confrimLause(waybillAgId,sourceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BasicBean>() {
                    @Override
                    protected void onSuccees(BasicBean basicBean) throws Exception {
                    toast("已确认承运");
                    // Setting RESULT_OK before finish() tells a caller that used
                    // startActivityForResult that the carriage was confirmed.
                    setResult(RESULT_OK);
                    finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) throws Exception {

                    }
                });
    }


    @Override
    public void showLoadingDialog() {
        // Delegates to the base dialog with a fixed "please wait" text.
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void sucLauseInfo(LauseDetInfo lauseDetInfo) {
        tvTotalFare.setText("总运费:"+FormatUtils.doubleFormat(Double.valueOf(lauseDetInfo.getAmount())));//运费总额
        tvLauseTime.setText(lauseDetInfo.getAgreementTime());//签订日期
        // The owner photo loads only when a path is present. The path is appended to BASE_IMG_URL,
        // so it must be relative to that base.
        if(!KeyUtil.isEmpty(lauseDetInfo.getOwnerPicture())){
            Glide.with(this) //baseActivity
                    .load(UrlHelper.BASE_IMG_URL + lauseDetInfo.getOwnerPicture())
                    .apply(ImageUtils.getRequestOptions())
                    .into(ivOwnerImg);
        }
        tvOwnerName.setText(lauseDetInfo.getOwnerName());//货主姓名
        // For example, an origin of A and a destination of B displays as "A----B".
        tvOwnerRoute.setText(lauseDetInfo.getOrigin()+"----"+lauseDetInfo.getDestination());//地址
        tvOwnerSupplyInfo.setText("货物信息:"+lauseDetInfo.getCommodityName()+"　"+lauseDetInfo.getDemandModels());//货物信息
        tvOwnerLoadTime.setText(lauseDetInfo.getLoadingDate());//装货日期
        tvOwnerTotalCost.setText(FormatUtils.doubleFormat(Double.valueOf(lauseDetInfo.getAmount())));//总运费
        LauseDetInfo.AaAgreementJsonBean aaAgreementJsonBean=lauseDetInfo.getAaAgreementJson();

//预付运费    支付方式(01:油卡 02:ETC卡 其他:现金) 支付条件(01:线上 02:线下)
        ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean> FreightPrepaid= (ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean>) aaAgreementJsonBean.getFreightPrepaid();
        double beforeTotal=0;
        // Each entry lands in the row for its payment type, so two oil-card entries overwrite one
        // another and only the last one's amount shows. The total still adds up every entry. For
        // example, oil 100 plus cash 50 gives a prepaid total of 150.
        for(int i=0;i<FreightPrepaid.size();i++){
            LauseDetInfo.AaAgreementJsonBean.FreightPrepaidBean bean=FreightPrepaid.get(i);
            beforeTotal=beforeTotal+ Double.valueOf(bean.getAmount());
            if(bean.getPaymentType().equals("01")){
                tvYoukaBefore.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式油卡
                // A payment term other than "01" or "02" leaves the online/offline label with its
                // layout text.
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvYoukaBeforePay.setText("线上支付");
                        break;
                    case "02":
                        tvYoukaBeforePay.setText("线下支付");
                        break;
                }
            }else if(bean.getPaymentType().equals("02")){
                tvEtcBefore.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式ETC
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvEtcBeforePay.setText("线上支付");
                        break;
                    case "02":
                        tvEtcBeforePay.setText("线下支付");
                        break;
                }
            }else{
                tvXianjinBefore.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式现金
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvXianjinBeforePay.setText("线上支付");
                        break;
                    case "02":
                        tvXianjinBeforePay.setText("线下支付");
                        break;
                }
            }
        }
        // The prepaid total is set after the loop, so an empty list shows a total of 0.
        tvBeforeTotal.setText("预付款合计:"+FormatUtils.doubleFormat(beforeTotal));

//尾款
        ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightTailedBean> FreightTailed=(ArrayList<LauseDetInfo.AaAgreementJsonBean.FreightTailedBean>) aaAgreementJsonBean.getFreightTailed();
        double aftTotal=0;
        // Follows the same per-type row and overwrite rule as the prepaid loop, applied to the
        // tail payments.
        for(int i=0;i<FreightTailed.size();i++){
            LauseDetInfo.AaAgreementJsonBean.FreightTailedBean bean=FreightTailed.get(i);
            aftTotal=aftTotal+ Double.valueOf(bean.getAmount());
            if(bean.getPaymentType().equals("01")){
                tvYoukaAfter.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式油卡
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvYoukaAfterPay.setText("线上支付");
                        break;
                    case "02":
                        tvYoukaAfterPay.setText("线下支付");
                        break;
                }
            }else if(bean.getPaymentType().equals("02")){
                tvEtcAfter.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式ETC
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvEtcAfterPay.setText("线上支付");
                        break;
                    case "02":
                        tvEtcAfterPay.setText("线下支付");
                        break;
                }
            }else{
                tvXianjinAfter.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式现金
                switch (bean.getPaymentTerms()){
                    case "01":
                        tvXianjinAfterPay.setText("线上支付");
                        break;
                    case "02":
                        tvXianjinAfterPay.setText("线下支付");
                        break;
                }
            }
        }
        // The tail total is set after the loop, so an empty list also shows 0 here.
        tvAfterTotal.setText("尾款合计:"+FormatUtils.doubleFormat(aftTotal));

//其他费用
        double othTotal=0;
        ArrayList<LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean> OtherExpenses=(ArrayList<LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean>) aaAgreementJsonBean.getOtherExpenses();
        // Other expenses are optional. A null list skips the whole section.
        if(OtherExpenses!=null){
            for(int i=0;i<OtherExpenses.size();i++){
                LauseDetInfo.AaAgreementJsonBean.OtherExpensesBean bean=OtherExpenses.get(i);
                othTotal=othTotal+ Double.valueOf(bean.getAmount());
                if(bean.getPaymentType().equals("01")){
                    tvOtherOil.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式油卡
                    // The oil-card other expense writes its online/offline label into
                    // tvOtherTotalPay, unlike the ETC and cash rows, which use their own pay
                    // views.
                    switch (bean.getPaymentTerms()){
                        case "01":
                            tvOtherTotalPay.setText("线上支付");
                            break;
                        case "02":
                            tvOtherTotalPay.setText("线下支付");
                            break;
                    }
                }else if(bean.getPaymentType().equals("02")){
                    tvOtherEtc.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式ETC
                    switch (bean.getPaymentTerms()){
                        case "01":
                            tvOtherEtcPay.setText("线上支付");
                            break;
                        case "02":
                            tvOtherEtcPay.setText("线下支付");
                            break;
                    }
                }else{
                    tvOtherCash.setText(FormatUtils.doubleFormat(Double.valueOf(bean.getAmount())));//付款方式现金
                    switch (bean.getPaymentTerms()){
                        case "01":
                            tvOtherCashPay.setText("线上支付");
                            break;
                        case "02":
                            tvOtherCashPay.setText("线下支付");
                            break;
                    }
                }
                // The total and the note are set inside the loop. When the list is empty or null,
                // both views keep their layout text instead of showing 0. Otherwise they end with
                // the full running sum.
                tvOtherTotal.setText("其他费用合计:"+FormatUtils.doubleFormat(othTotal));//其他费用合计
                tvOtherTotalIntroduce.setText(lauseDetInfo.getOtherExpensesNote());//其他费用说明
            }

        }

        // The driver photo follows the same rule as the owner photo: it loads only for a non-empty
        // path, prefixed by BASE_IMG_URL.
        if(!KeyUtil.isEmpty(lauseDetInfo.getDriverPicture())){
            Glide.with(this) //baseActivity
                    .load(UrlHelper.BASE_IMG_URL + lauseDetInfo.getDriverPicture())
                    .apply(ImageUtils.getRequestOptions())
                    .into(ivDriverImg);
        }

        tvDriverName.setText(lauseDetInfo.getDriverName());//司机姓名
        tvDriverTruckNum.setText(lauseDetInfo.getLicPlateNum());//司机车牌
        // Joins vehicle class, length and load with slashes, then adds the ton unit. For example,
        // the values X, 9.6 and 30 display as "X/9.6/30吨" after the label.
        tvDriverTruckInfo.setText("车辆信息:"+lauseDetInfo.getVehicleclassificationcode()+"/"+lauseDetInfo.getCarLength()+"/"+lauseDetInfo.getCarLoad()+"吨");//车辆信息
        // Html.fromHtml turns the agreement's markup into styled text, so tags render instead of
        // showing as raw characters.
        tvLauseContent.setText(Html.fromHtml(lauseDetInfo.getAgreementText()));
    }

    @Override
    public void Fail(String msg) {
        toast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate, so the bound views are null before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that ButterKnife binds against. Every R.id used above must exist in
        // it.
        return R.layout.act_waybill_lause;
    }
}
