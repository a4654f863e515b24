/*
 * Shows a waybill's number, status, route, truck and driver, and lets the user enter a reason to
 * cancel it. The waybill arrives as a parcelable intent extra named "waybill_saw_det" and is read
 * in initListener, which also fills the views. confrimReason later reads the same object for the
 * waybill number and hands the request to the presenter. The screen finishes with RESULT_OK when
 * sucEvent is called, and shows a toast from failEvent or Fail.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.bean.WayBillDet;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillContract;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillModel;
import com.quavifen.yjzhiyun.mvp.waybill_contract.WaybillPresent;
import com.quavifen.yjzhiyun.utils.KeyUtil;

import java.util.ArrayList;

public class WaybillCancelActivityZY extends ZYBaseRActivity<WaybillContract.WaybillPresent>implements WaybillContract.WaybillView{
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_waybill_no)
    TextView tvWaybillNo;
    @BindView(R.id.tv_waybill_status)
    TextView tvWaybillStatus;
    @BindView(R.id.tv_waybill_route)
    TextView tvWaybillRoute;
    @BindView(R.id.tv_transport_truck)
    TextView tvTransportTruck;
    @BindView(R.id.tv_transport_driver)
    TextView tvTransportDriver;
    @BindView(R.id.et_cancel_reason)
    EditText etCancelReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Set from the intent in initListener and null before that, so submitting depends on
     * initListener having run.
     */
    private WayBillDet mWayBillDet;
    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * Only the message is shown; code and refresh are ignored.
     */
    @Override
    public void Fail(String content, int code, boolean refresh) {
        toast(content);
    }
    @Override
    public void sucWaybillDriver(ArrayList<WayBillDet> result, boolean result2) {

    }
    @Override
    public void sucWaybillOwner(ArrayList<WayBillDet> result, boolean result2) {

    }
    @Override
    public void startRefresh(boolean result) {

    }
    /**
     * Any success event closes the screen with RESULT_OK, whatever msgId is.
     */
    @Override
    public void sucEvent(String msg, int msgId) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failEvent(String msg, int msgId) {
        toast(msg);
    }
    @Override
    protected WaybillContract.WaybillPresent onLoadPresenter() {
        return new WaybillPresent(new WaybillModel());
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {
        tvTitle.setText("取消运单");
        ivBtnBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    // Without this extra, mWayBillDet is null and the setText calls below throw.
    mWayBillDet= getIntent().getParcelableExtra("waybill_saw_det");
        tvWaybillNo.setText(mWayBillDet.getWaybillAwb());
        // For start A and end B, the route reads A----B.
        tvWaybillRoute.setText(mWayBillDet.getStartPlace()+"----"+mWayBillDet.getEndPlace());
        tvTransportTruck.setText(mWayBillDet.getGoodsType()+"　"+mWayBillDet.getDemandModels()+"/"+mWayBillDet.getDemandVehicleLength());
        tvTransportDriver.setText("司机　"+mWayBillDet.getDriveName());
        // Maps the state codes to labels. A code not listed leaves the status text as the layout
        // set it.
        switch (mWayBillDet.getWaybillState()){
            case "00":
                tvWaybillStatus.setText("待装车");
                break;
            case "01":
                tvWaybillStatus.setText("待确认装车");
                break;
            case "10":
                tvWaybillStatus.setText("待送达");
                break;
            case "11":
                tvWaybillStatus.setText("待确认收货");
                break;
            case "20":
                tvWaybillStatus.setText("已完成");
                break;
            case "30":
                tvWaybillStatus.setText("已取消");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_waybill_cancel;
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_submit:
                confrimReason();
                break;
        }
    }

    private void confrimReason() {
        String cancelReason = etCancelReason.getText().toString().trim();
        // The reason is trimmed first, so leading and trailing spaces are never sent. An empty
        // reason stops with a toast and sends no request.
        if (KeyUtil.isEmpty(cancelReason)){
            toast("请输入取消原因");
            return;
        }
        // Passes the waybill number, the trimmed reason and the fixed code 8006 to the presenter.
        getPresenter().waybillCancel(mWayBillDet.getWaybillAwb(),cancelReason,8006);
    }
}
