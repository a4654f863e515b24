/*
 * Shows the details of one waybill, taken from the "waybill_saw_det" Parcelable extra, and lays
 * out its labels and action buttons by the waybill state code and the user role stored in SPUtils.
 * initData reads the bean and role, then setCurrentPageData fills every view; otherViewClick later
 * routes clicks by the same state code to phone dialing, confirm-receipt calls on the presenter,
 * or the payment, evaluation and agreement screens. Presenter results arrive through sucEvent and
 * sucWayBillDet: tag 8007 opens receipt upload, 8009 re-queries the detail, and a new bean
 * re-renders the page. RESULT_OK from child screens either refreshes and finishes or passes
 * RESULT_OK up. A static instance field points at the live activity between onCreate and
 * onDestroy.
 */
package com.quavifen.yjzhiyun.view.waybill;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.adapter.ReplyOrderAdapter;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.waybill_det.WaybillDetContract;
import com.quavifen.yjzhiyun.mvp.waybill_det.WaybillDetModel;
import com.quavifen.yjzhiyun.mvp.waybill_det.WaybillDetPresent;
import com.quavifen.yjzhiyun.utils.FormatUtils;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.mine.ConfrimPayAfterActivityZY;
import com.quavifen.yjzhiyun.view.mine.EvaluationActivityZY;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;
import com.quavifen.yjzhiyun.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 运单详情界面
 * 界面显示状态
 * 00--待装货
 * 01--待确认装货
 * 10--运输中
 * 11--待确认收货
 * 20--已完成 / 待评价
 * 30--已取消
 */

public class WayBillDetailsActivityZY extends ZYBaseRActivity<WaybillDetContract.WaybillDetPresent> implements WaybillDetContract.WaybillDetView {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so
     * destroying an older copy never wipes the reference held by a newer one.
     */
    public static WayBillDetailsActivityZY instance = null;
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.tv_waybill_num)//运单号
            TextView tvWaybillNum;
    @BindView(R.id.tv_car_status)//车辆状态文字显示
            TextView tvCarStatus;
    @BindView(R.id.iv_driver_img)//司机头像
            ImageView ivDriverImg;
    @BindView(R.id.tv_driver_name)//司机姓名
            TextView tvDriverName;


    @BindView(R.id.tv_waybill_status)//运单状态
            TextView tvWaybillStatus;
    @BindView(R.id.tv_truck_load_time)//装车时间
            TextView tvTruckLoadTime;
    @BindView(R.id.tv_truck_load_address)//装车地址
            TextView tvTruckLoadAddress;
    @BindView(R.id.tv_truck_load_contract)//装车联系人
            TextView tvTruckLoadContract;
    @BindView(R.id.tv_saw_lause)//查看协议
            TextView tvSawLause;
    @BindView(R.id.tv_contract_driver)//联系司机
            TextView tvContractDriver;
    @BindView(R.id.iv_truck_load_call)//点击拨打装车人电话
            ImageView ivTruckLoadCall;
    @BindView(R.id.iv_accept_call)//点击拨打收货人电话
            ImageView ivAcceptCall;
    @BindView(R.id.tv_truck_send_time)//卸车时间
            TextView tvTruckSendTime;
    @BindView(R.id.tv_truck_send_address)//卸货地址
            TextView tvTruckSendAddress;
    @BindView(R.id.tv_truck_send_accept)//卸货联系人
            TextView tvTruckSendAccept;
    @BindView(R.id.gv_accept_reply)
    MyGridView gvAcceptReply;
    @BindView(R.id.tv_waybill_weight)//运单重量
            TextView tvWaybillWeight;
    @BindView(R.id.tv_waybill_truck_model)//车型
            TextView tvWaybillTruckModel;
    @BindView(R.id.tv_waybill_pay_before)//预付金额
            TextView tvWaybillPayBefore;
    @BindView(R.id.tv_waybill_pay_after)//尾款
            TextView tvWaybillPayAfter;
    @BindView(R.id.tv_waybill_other_cost) //其他费用
            TextView tvWaybillOtherCost;
    @BindView(R.id.tv_waybill_total) //总计
            TextView tvWaybillTotal;
    @BindView(R.id.tv_truck_load_status) //车货当前状态
            TextView tvTruckLoadStatus;
    @BindView(R.id.tv_truck_status_timeNow) //车货当前状态时间
            TextView tvTruckStatusTimeNow;
    @BindView(R.id.ll_truck_load_status)
    LinearLayout llTruckLoadStatus;
    @BindView(R.id.ll_Waybill_style1)
    LinearLayout llWaybillStyle1;
    @BindView(R.id.ll_Waybill_style2)
    LinearLayout llWaybillStyle2;


    private static final int PERMISSIONS_CALL = 1000;
    /**
     * The three REQ_ codes tell onActivityResult which child screen returned: evaluation and
     * receipt upload refresh and finish, while payment passes RESULT_OK up.
     */
    private static final int REQ_EVALUATION_WAYBILL = 100;
    private static final int REQ_UPLOAD_REPLY = 101;
    private static final int REQ_SUBMIT_WAYBILL = 102;
    /**
     * Number the next call dials; click handlers write it before opening the dialog, because the
     * permission path reads it here rather than taking it as an argument.
     */
    private String phone = "";
    /**
     * Attachment image paths for the receipt grid, filled in reverse of the comma-separated
     * attachment string.
     */
    private ArrayList<String> replyList;
    private ReplyOrderAdapter replyOrderAdapter;
    private PromptDialog promptDialog;
    private WayBillDet wayBillBean;
    private String waybillId;
    /**
     * True for roles "01", "02" and "04", false for "03"; any other role keeps the default false
     * and is laid out like "03".
     */
    private boolean isOwnerOrDriver = false;//判断身份是否为司机或者车主
    /**
     * WaybillStatus holds the state code that both setCurrentPageData and otherViewClick switch
     * on, so button meanings stay in step with what is displayed.
     */
    private String WaybillStatus, evaluatStatus, userType;//运单状态


    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected WaybillDetContract.WaybillDetPresent onLoadPresenter() {
        return new WaybillDetPresent(new WaybillDetModel());
    }

    @Override
    protected void initData() {
        replyList = new ArrayList<>();
        // The extra must carry a WayBillDet; its id is kept in waybillId so getCurrentPageData can
        // re-query the same waybill later.
        wayBillBean = getIntent().getParcelableExtra("waybill_saw_det");
        waybillId = wayBillBean.getId();
        userType = SPUtils.getInstance().getString("user_role_type");

        switch (userType) {
            case "01":
            case "02":
            case "04":
                isOwnerOrDriver = true;
                break;
            case "03":
                isOwnerOrDriver = false;
                break;
        }
        // Runs after the role check because the layout branches in setCurrentPageData depend on
        // isOwnerOrDriver.
        setCurrentPageData();//设置页面数据
    }

    @Override
    protected void initListener() {
        tvTitle.setText("运单详细");
        // The activity itself is the click listener for these views; otherViewClick picks the
        // action by view id, and ll_truck_load_status has no case there.
        ivBtnBack.setOnClickListener(this);
        llTruckLoadStatus.setOnClickListener(this);
        ivAcceptCall.setOnClickListener(this);
        tvSawLause.setOnClickListener(this);
        tvContractDriver.setOnClickListener(this);
        ivTruckLoadCall.setOnClickListener(this);

    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_truck_load_call://联系装货人

                // phone is set first so that applyPermissionsCamera1, whether called from the
                // dialog or again after the permission grant, dials this number.
                phone = wayBillBean.getOwnerPhone();
                showContractDialog(wayBillBean.getOwnerPhone(), "联系装货人", "确定要联系装货人么?");

                break;
            case R.id.iv_accept_call://联系收货人
                phone = wayBillBean.getConsigneePhone();
                showContractDialog(wayBillBean.getConsigneePhone(), "联系收货人", "确定要联系收货人么?");
                break;
            case R.id.tv_contract_driver:
                // tv_contract_driver does different things by state: 10 or 11 confirms receipt as
                // driver, 30 calls the driver, 20 opens evaluation, and other states do nothing.
                if (WaybillStatus.equals("10") || WaybillStatus.equals("11")) {//确认收货
                    confrimAcceptSupyDriver(wayBillBean.getWaybillAwb());
                } else if (WaybillStatus.equals("30")) {//联系司机
                    phone = wayBillBean.getDriverPhone();
                    showContractDialog(wayBillBean.getDriverPhone(), "联系司机", "确定要联系司机么?");
                } else if (WaybillStatus.equals("20")) {
                    evaluationTo(wayBillBean, isOwnerOrDriver);//true为货主
                }
                break;
            case R.id.tv_saw_lause:
                // tv_saw_lause opens the balance-payment screen in states 10 and 11 (for example
                // the "下一步" button of state 11), and opens the agreement in state 30.
                if (WaybillStatus.equals("10") || WaybillStatus.equals("11")) {//前往支付
                    Intent intent = new Intent();
                    intent.putExtra("waybill_saw_det", (Serializable) wayBillBean);
                    intent.setClass(WayBillDetailsActivityZY.this, ConfrimPayAfterActivityZY.class);
                    startActivityForResult(intent, REQ_SUBMIT_WAYBILL);
                } else if (WaybillStatus.equals("30")) {//查看协议
                    sawLlause(wayBillBean.getWaybillAgId());
                }
                break;
        }
    }

    private void showContractDialog(String phoneNumber, String title, String content) {
        // Cancel only closes the dialog; confirm closes it and then checks or requests CALL_PHONE
        // before dialing the number already stored in phone.
        promptDialog = new PromptDialog(this, title, content, "取消", "确认", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                promptDialog.closeDialog();
                applyPermissionsCamera1();
            }

        });
        promptDialog.showDialog();
    }

    /**
     * Re-reads the role and redraws everything from wayBillBean, so it can run again after
     * sucWayBillDet swaps in a fresh bean. Example: state "20" with evaluate state "02" shows
     * "待评价" and a visible "去评价" button, which otherViewClick sends to evaluationTo.
     */
    private void setCurrentPageData() {
        userType = SPUtils.getInstance().getString("user_role_type");
        tvWaybillNum.setText(wayBillBean.getWaybillAwb());

        // Both codes are kept in fields so otherViewClick can make later decisions from the same
        // state that drew the buttons.
        WaybillStatus = wayBillBean.getWaybillState();
        evaluatStatus = wayBillBean.getEvaluateState();
        switch (WaybillStatus) {//运单状态判断
            case "00"://准备装车

                // States 00 and 01 hide the whole button row, so neither action button can be
                // clicked before the goods are in transit.
                llWaybillStyle2.setVisibility(View.GONE);
                tvWaybillStatus.setText("待装货");
                tvTruckLoadStatus.setText("[已签协议]等待装车");
                tvTruckStatusTimeNow.setText(wayBillBean.getAffProTime());

                if (isOwnerOrDriver) {//司机,车主

                    ivTruckLoadCall.setVisibility(View.GONE);

                } else {//货主
                    ivTruckLoadCall.setVisibility(View.VISIBLE);

                }
                break;
            case "01"://待确认装货
                llWaybillStyle2.setVisibility(View.GONE);
                tvWaybillStatus.setText("待确认装货");
                tvTruckStatusTimeNow.setText(wayBillBean.getConfirmLoadTime());
                tvTruckLoadStatus.setText("[已装车]等待货主确认装车");
                if (isOwnerOrDriver) {//司机,车主
                    ivTruckLoadCall.setVisibility(View.GONE);
                } else {//货主
                    ivTruckLoadCall.setVisibility(View.VISIBLE);
                }
                break;
            case "10"://运输中
                llWaybillStyle2.setVisibility(View.VISIBLE);


                tvWaybillStatus.setText("运输中");
                tvTruckLoadStatus.setText("[运输中]货主已确认装货");
                tvTruckStatusTimeNow.setText(wayBillBean.getConfirmLoadTime());
                // In transit both buttons are hidden for every role; only the texts differ, and
                // they show if a later state makes the views visible.
                if (isOwnerOrDriver) {
                    tvSawLause.setText("确认收货");
                    tvSawLause.setVisibility(View.GONE);
                    tvContractDriver.setVisibility(View.GONE);
                    ivTruckLoadCall.setVisibility(View.GONE);


                } else {//货主

                    tvContractDriver.setText("已送达");
                    tvSawLause.setVisibility(View.GONE);
                    tvContractDriver.setVisibility(View.GONE);
                    ivTruckLoadCall.setVisibility(View.GONE);
                }
                break;
            case "11"://待确认收货
                llWaybillStyle2.setVisibility(View.VISIBLE);
                tvWaybillStatus.setText("待确认收货");
                if (isOwnerOrDriver) {//司机,车主

                    // For drivers and vehicle owners, the "supply_detail_go_to" extra picks the
                    // buttons: "01" hides both, "02" shows only "下一步", and any other value leaves
                    // visibility unchanged.
                    String supy = getIntent().getStringExtra("supply_detail_go_to");
                    switch (supy) {
                        case "01":
                            tvSawLause.setVisibility(View.GONE);
                            tvContractDriver.setVisibility(View.GONE);

                            break;
                        case "02":
                            tvSawLause.setText("下一步");
                            tvSawLause.setVisibility(View.VISIBLE);
                            tvContractDriver.setVisibility(View.GONE);
                            ivTruckLoadCall.setVisibility(View.GONE);
                            break;
                    }

                } else {//货主
                    tvContractDriver.setText("已送达");
                    tvSawLause.setVisibility(View.GONE);
                    tvContractDriver.setVisibility(View.GONE);
                    ivTruckLoadCall.setVisibility(View.VISIBLE);
                }

                // The time shown for this state is the unload confirmation time, not the load time
                // used by states 01 and 10.
                tvTruckStatusTimeNow.setText(wayBillBean.getConfirmUnloadTime());
                tvTruckLoadStatus.setText("[已送达] 等待货主确认收货");
                break;
            case "20"://已完成
                tvTruckLoadStatus.setText("[已完成] 货主已确认收货");
                // Evaluate state "02" counts as not yet evaluated; every other value hides the
                // button row and shows "已完成".
                if (!evaluatStatus.equals("02")) {//已经评价
                    llWaybillStyle2.setVisibility(View.GONE);
                    tvWaybillStatus.setText("已完成");
                } else {
                    tvWaybillStatus.setText("待评价");
                    tvSawLause.setVisibility(View.GONE);
                    tvContractDriver.setText("去评价");
                    tvContractDriver.setVisibility(View.VISIBLE);
                    llWaybillStyle2.setVisibility(View.VISIBLE);
                }
                tvTruckStatusTimeNow.setText(wayBillBean.getShiComTime());
                if (isOwnerOrDriver) {//司机,车主
                    ivTruckLoadCall.setVisibility(View.GONE);
                } else {
                    ivTruckLoadCall.setVisibility(View.VISIBLE);
                }

                break;
            case "30"://已取消
                tvWaybillStatus.setText("已取消");
                tvTruckLoadStatus.setText("[已取消]");
                tvTruckStatusTimeNow.setText(wayBillBean.getCancelTime());
                // Cancelled waybills show "查看协议" and "联系司机" only to roles where isOwnerOrDriver is
                // true; other roles get no button row.
                if (isOwnerOrDriver) {//司机,车主
                    llWaybillStyle2.setVisibility(View.VISIBLE);
                    tvSawLause.setText("查看协议");
                    tvContractDriver.setText("联系司机");
                    ivTruckLoadCall.setVisibility(View.GONE);
                } else {
                    llWaybillStyle2.setVisibility(View.GONE);
                    ivTruckLoadCall.setVisibility(View.VISIBLE);
                }


                break;
        }


        // Image paths from the bean are relative; the full URL is BASE_IMG_URL plus the path, and
        // an empty path leaves the ImageView as it is.
        if (!KeyUtil.isEmpty(wayBillBean.getDriverHeadImage())) {//司机头像
            Glide.with(this).load(UrlHelper.BASE_IMG_URL + wayBillBean.getDriverHeadImage())
                    .apply(ImageUtils.getRequestOptions()).into(ivDriverImg);
        }

        tvDriverName.setText(wayBillBean.getDriveName());//司机名字
        // Every listed role shows the same "司机" label; unknown roles leave the text unchanged.
        switch (userType) {//各身份均显示 司机

            case "01":
            case "02":
            case "04":
                tvCarStatus.setText("司机");
                break;
            case "03":
                tvCarStatus.setText("司机");
                break;
        }
        tvWaybillWeight.setText(wayBillBean.getDemandVehicle() + "吨");//重量
        tvWaybillTruckModel.setText(wayBillBean.getDemandModels() + "/" + wayBillBean.getDemandVehicleLength());//车型
        // Amounts arrive as strings, are parsed with Double.valueOf, and then formatted by
        // FormatUtils.doubleFormat.
        tvWaybillPayBefore.setText(FormatUtils.doubleFormat(Double.valueOf(wayBillBean.getFreightPrepaidSum())));
        tvWaybillPayAfter.setText(FormatUtils.doubleFormat(Double.valueOf(wayBillBean.getFreifhtTailedSum())));
        tvWaybillOtherCost.setText(FormatUtils.doubleFormat(Double.valueOf(wayBillBean.getOtherExpensesSum())));
        tvWaybillTotal.setText(FormatUtils.doubleFormat(Double.valueOf(wayBillBean.getAmount())));


        tvTruckLoadTime.setText(wayBillBean.getLoadingTime());
        tvTruckLoadAddress.setText(wayBillBean.getStartPlace());
        tvTruckLoadContract.setText("装货联系人:" + wayBillBean.getOwnerName());

        // An empty unload time clears the field instead of keeping text from an earlier render.
        if (!KeyUtil.isEmpty(wayBillBean.getConfirmUnloadTime())) {
            tvTruckSendTime.setText(wayBillBean.getConfirmUnloadTime());
        } else {
            tvTruckSendTime.setText("");
        }

        tvTruckSendAddress.setText(wayBillBean.getEndPlace());
        tvTruckSendAccept.setText("收货联系人:" + wayBillBean.getConsignee());
        // Attachment holds comma-separated image paths. Example: "a.jpg,b.jpg" splits into [a.jpg,
        // b.jpg], and the backwards loop adds them as [b.jpg, a.jpg], so the last path appears
        // first in the grid.
        String attachment = wayBillBean.getAttachment();
        if (!KeyUtil.isEmpty(attachment)) {
            if (attachment != null && !"".equals(attachment)) {
                String subStr1 = attachment.substring(0, attachment.length());
                String[] split;
                if (subStr1.contains(",")) {
                    split = subStr1.split(",");
                } else {
                    split = new String[1];
                    split[0] = subStr1;
                }

                for (int i = split.length - 1; i >= 0; i--) {
                    String s = split[i];
                    replyList.add(s);
                }
            }
            // The grid gets its adapter and click handler only when attachments exist; a tap opens
            // LookBitMapActivity with the full URL of that position's image.
            gvAcceptReply.setAdapter(new ReplyOrderAdapter(WayBillDetailsActivityZY.this, replyList));
            gvAcceptReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(WayBillDetailsActivityZY.this, LookBitMapActivity.class);
                    intent.putExtra("bitmapUri", UrlHelper.BASE_IMG_URL + replyList.get(position));
                    startActivity(intent);
                }
            });


        }
    }


    //弹窗关闭
    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            BackgroudAlpha(1.f);
        }
    }

    /**
     * Sets the window alpha from 0.0 (transparent) to 1.0 (opaque); the dismiss listener passes
     * 1.0 to restore full opacity after a popup closes.
     */
    private void BackgroudAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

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
    public void sucWayBillDet(WayBillDet wayBillBean) {
        this.wayBillBean = wayBillBean;
        setCurrentPageData();

    }

    @Override
    public void sucEvent(String msg, int tag) {
        toast(msg);
        switch (tag) {
            case 8007:
                Intent intent = new Intent();
                intent.setClass(this, UploadReceiptActivityZY.class);
                intent.putExtra("upload_reply_number", wayBillBean.getWaybillAwb());
                startActivityForResult(intent, REQ_UPLOAD_REPLY);
                break;
            case 8009:
                getCurrentPageData();
                break;
        }
    }


    @AfterPermissionGranted(PERMISSIONS_CALL)
    private void applyPermissionsCamera1() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            // 已经申请过权限，做想做的事
            callPhone(phone);
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(this, "申请打电话权限", PERMISSIONS_CALL, Manifest.permission.CALL_PHONE);
        }

    }

    private void callPhone(String phone) {
        // Only an empty string is rejected; any other value becomes a "tel:" URI for ACTION_CALL,
        // which dials directly and needs the CALL_PHONE permission.
        if ("".equals(phone)) {
            toast("电话号码不能为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }

    }

    //重新获取运单详情
    private void getCurrentPageData() {
        // Queries with tag 8011, which has no branch in sucEvent; the refreshed bean is expected
        // to come back through sucWayBillDet.
        getPresenter().queryWayBillDet(waybillId, 8011);

    }

    @Override
    public void failEvent(String msg, int tag) {
        toast(msg);
    }

    //司机确认收货
    private void confrimAcceptSupyDriver(String num) {
        // Sends the waybill number and the stored "user_id"; tag 8007 makes sucEvent open the
        // receipt upload screen on success.
        getPresenter().confrimAcceptDriver(num, SPUtils.getInstance().getString("user_id"), 8007);

    }

    //货主确认收货
    private void confrimAcceptSupyOwner(String awb, String ownerId, String driverId, String state, String operator) {
        // Tag 8009 makes sucEvent re-query the waybill after the owner confirms receipt.
        getPresenter().confrimAcceptOwner(awb, ownerId, driverId, state, operator, 8009);
    }


    //跳转评价
    private void evaluationTo(WayBillDet bean, boolean isDirect) {
        Intent intent = new Intent();
        // Passes isOwnerOrDriver as "evaluation_type"; the Serializable cast means WayBillDet must
        // also implement Serializable.
        intent.setClass(this, EvaluationActivityZY.class);
        intent.putExtra("evaluation_type", isDirect);
        intent.putExtra("evaluation_waybill_data", (Serializable) bean);
        startActivityForResult(intent, REQ_EVALUATION_WAYBILL);
    }

    //查看协议
    private void sawLlause(String req_number) {
        Intent intent = new Intent();
        // Opens the agreement screen with the agreement id from the bean; no result is expected.
        intent.setClass(this, WayBillLause1ActivityZY.class);
        intent.putExtra("waybill_saw_lause", req_number);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Evaluation and receipt-upload results start a re-query and
        // then close this screen; a payment result passes RESULT_OK to this screen's caller before
        // closing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQ_EVALUATION_WAYBILL:
                    case REQ_UPLOAD_REPLY:
                        getCurrentPageData();
                        finish();
                        break;
                    case REQ_SUBMIT_WAYBILL:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }

                break;
        }
    }
}
