/*
 * Looks up, in a source view, each view the waybill details activity needs and stores it in that
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the source and hands off to the two-argument constructor, which keeps
 * the activity in target until unbind sets it to null. Every lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class makes the constructor
 * throw. unbind is meant to run once per binding, and a second call throws IllegalStateException.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.MyGridView;

public class WayBillDetailsActivityZY_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is non-null from construction until unbind, and its
   * null value is how unbind tells that the bindings are already cleared.
   */
  private WayBillDetailsActivityZY target;

  @UiThread
  public WayBillDetailsActivityZY_ViewBinding(WayBillDetailsActivityZY target) {
    // Searching from the decor view covers the whole window, so this form only finds the views
    // after the activity's layout has been set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WayBillDetailsActivityZY_ViewBinding(WayBillDetailsActivityZY target, View source) {
    this.target = target;

    // The id and the class decide what is bound; the quoted field string only goes into the
    // failure message. For example, tv_waybill_num must be a TextView or a subclass of it, or the
    // lookup fails.
    target.tvWaybillNum = Utils.findRequiredViewAsType(source, R.id.tv_waybill_num, "field 'tvWaybillNum'", TextView.class);
    target.tvWaybillStatus = Utils.findRequiredViewAsType(source, R.id.tv_waybill_status, "field 'tvWaybillStatus'", TextView.class);
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvTruckLoadStatus = Utils.findRequiredViewAsType(source, R.id.tv_truck_load_status, "field 'tvTruckLoadStatus'", TextView.class);
    target.tvTruckStatusTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_truck_status_timeNow, "field 'tvTruckStatusTimeNow'", TextView.class);
    target.llTruckLoadStatus = Utils.findRequiredViewAsType(source, R.id.ll_truck_load_status, "field 'llTruckLoadStatus'", LinearLayout.class);
    target.tvWaybillWeight = Utils.findRequiredViewAsType(source, R.id.tv_waybill_weight, "field 'tvWaybillWeight'", TextView.class);
    target.tvWaybillTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_waybill_truck_model, "field 'tvWaybillTruckModel'", TextView.class);
    target.tvWaybillPayBefore = Utils.findRequiredViewAsType(source, R.id.tv_waybill_pay_before, "field 'tvWaybillPayBefore'", TextView.class);
    target.tvWaybillPayAfter = Utils.findRequiredViewAsType(source, R.id.tv_waybill_pay_after, "field 'tvWaybillPayAfter'", TextView.class);
    target.tvWaybillOtherCost = Utils.findRequiredViewAsType(source, R.id.tv_waybill_other_cost, "field 'tvWaybillOtherCost'", TextView.class);
    target.tvWaybillTotal = Utils.findRequiredViewAsType(source, R.id.tv_waybill_total, "field 'tvWaybillTotal'", TextView.class);
    target.tvTruckLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_truck_load_time, "field 'tvTruckLoadTime'", TextView.class);
    target.tvTruckLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_truck_load_address, "field 'tvTruckLoadAddress'", TextView.class);
    target.tvTruckLoadContract = Utils.findRequiredViewAsType(source, R.id.tv_truck_load_contract, "field 'tvTruckLoadContract'", TextView.class);
    target.ivTruckLoadCall = Utils.findRequiredViewAsType(source, R.id.iv_truck_load_call, "field 'ivTruckLoadCall'", ImageView.class);
    target.tvTruckSendTime = Utils.findRequiredViewAsType(source, R.id.tv_truck_send_time, "field 'tvTruckSendTime'", TextView.class);
    target.tvTruckSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_truck_send_address, "field 'tvTruckSendAddress'", TextView.class);
    target.tvTruckSendAccept = Utils.findRequiredViewAsType(source, R.id.tv_truck_send_accept, "field 'tvTruckSendAccept'", TextView.class);
    target.ivAcceptCall = Utils.findRequiredViewAsType(source, R.id.iv_accept_call, "field 'ivAcceptCall'", ImageView.class);
    // This id must resolve to the project's MyGridView or a subclass, not just any grid view, for
    // the type check to pass.
    target.gvAcceptReply = Utils.findRequiredViewAsType(source, R.id.gv_accept_reply, "field 'gvAcceptReply'", MyGridView.class);
    // Both style containers are required, so the layout has to contain both of them even if only
    // one is shown at a time.
    target.llWaybillStyle1 = Utils.findRequiredViewAsType(source, R.id.ll_Waybill_style1, "field 'llWaybillStyle1'", LinearLayout.class);
    target.tvSawLause = Utils.findRequiredViewAsType(source, R.id.tv_saw_lause, "field 'tvSawLause'", TextView.class);
    target.tvContractDriver = Utils.findRequiredViewAsType(source, R.id.tv_contract_driver, "field 'tvContractDriver'", TextView.class);
    target.llWaybillStyle2 = Utils.findRequiredViewAsType(source, R.id.ll_Waybill_style2, "field 'llWaybillStyle2'", LinearLayout.class);
    // The title bar views are required here too, so the activity's layout must include the shared
    // title bar ids.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local first, so the fields below can still be cleared after
    // this.target is set to null.
    WayBillDetailsActivityZY target = this.target;
    // A binding whose target is already null has been unbound, so a repeated unbind fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to the view tree. Any
    // later use of these fields in the activity will find null.
    target.tvWaybillNum = null;
    target.tvWaybillStatus = null;
    target.ivDriverImg = null;
    target.tvDriverName = null;
    target.tvCarStatus = null;
    target.tvTruckLoadStatus = null;
    target.tvTruckStatusTimeNow = null;
    target.llTruckLoadStatus = null;
    target.tvWaybillWeight = null;
    target.tvWaybillTruckModel = null;
    target.tvWaybillPayBefore = null;
    target.tvWaybillPayAfter = null;
    target.tvWaybillOtherCost = null;
    target.tvWaybillTotal = null;
    target.tvTruckLoadTime = null;
    target.tvTruckLoadAddress = null;
    target.tvTruckLoadContract = null;
    target.ivTruckLoadCall = null;
    target.tvTruckSendTime = null;
    target.tvTruckSendAddress = null;
    target.tvTruckSendAccept = null;
    target.ivAcceptCall = null;
    target.gvAcceptReply = null;
    target.llWaybillStyle1 = null;
    target.tvSawLause = null;
    target.tvContractDriver = null;
    target.llWaybillStyle2 = null;
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
  }
}
