/*
 * Binds the nine view fields of WaybillCancelActivityZY from its layout and sets them back to null
 * on unbind. Binding looks each view up by id under a root and fails if one is missing or has
 * another type. unbind may run only once, because the cleared target marks the binding as
 * released.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class WaybillCancelActivityZY_ViewBinding implements Unbinder {
  private WaybillCancelActivityZY target;

  @UiThread
  public WaybillCancelActivityZY_ViewBinding(WaybillCancelActivityZY target) {
    // The decor view is the root, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaybillCancelActivityZY_ViewBinding(WaybillCancelActivityZY target, View source) {
    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWaybillNo = Utils.findRequiredViewAsType(source, R.id.tv_waybill_no, "field 'tvWaybillNo'", TextView.class);
    target.tvWaybillStatus = Utils.findRequiredViewAsType(source, R.id.tv_waybill_status, "field 'tvWaybillStatus'", TextView.class);
    target.tvWaybillRoute = Utils.findRequiredViewAsType(source, R.id.tv_waybill_route, "field 'tvWaybillRoute'", TextView.class);
    target.tvTransportTruck = Utils.findRequiredViewAsType(source, R.id.tv_transport_truck, "field 'tvTransportTruck'", TextView.class);
    target.tvTransportDriver = Utils.findRequiredViewAsType(source, R.id.tv_transport_driver, "field 'tvTransportDriver'", TextView.class);
    // The reason field is bound as EditText, which lets the activity read the typed text when
    // submitting.
    target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.et_cancel_reason, "field 'etCancelReason'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillCancelActivityZY target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields by the activity sees null.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.tvWaybillNo = null;
    target.tvWaybillStatus = null;
    target.tvWaybillRoute = null;
    target.tvTransportTruck = null;
    target.tvTransportDriver = null;
    target.etCancelReason = null;
    target.tvSubmit = null;
  }
}
