/*
 * Binds the views of the owner supply detail screen into a SupplyDetOwnerActivityZY and clears
 * them on unbind. The constructor finds the four title bar views and the thirteen detail TextViews
 * by id under a root view and assigns each to the activity field of the same name. unbind nulls
 * exactly those seventeen fields after dropping its own activity reference, so each binding can be
 * released only once. The two lists must stay in step with the @BindView fields of the activity.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SupplyDetOwnerActivityZY_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which marks the binding as released.
   */
  private SupplyDetOwnerActivityZY target;

  @UiThread
  public SupplyDetOwnerActivityZY_ViewBinding(SupplyDetOwnerActivityZY target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyDetOwnerActivityZY_ViewBinding(SupplyDetOwnerActivityZY target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw an exception naming the field, so
    // binding stops at the first view the layout lacks.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The detail views are all bound as TextView, so each of these ids must refer to a TextView or
    // a subclass in the layout.
    target.tvSupplyRoute = Utils.findRequiredViewAsType(source, R.id.tv_supply_route, "field 'tvSupplyRoute'", TextView.class);
    target.tvSupplyDistence = Utils.findRequiredViewAsType(source, R.id.tv_supply_distence, "field 'tvSupplyDistence'", TextView.class);
    target.tvSupplyPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_publish_time, "field 'tvSupplyPublishTime'", TextView.class);
    target.tvSupplyName = Utils.findRequiredViewAsType(source, R.id.tv_supply_name, "field 'tvSupplyName'", TextView.class);
    target.tvSupplyType = Utils.findRequiredViewAsType(source, R.id.tv_supply_type, "field 'tvSupplyType'", TextView.class);
    target.tvSupplyWeight = Utils.findRequiredViewAsType(source, R.id.tv_supply_weight, "field 'tvSupplyWeight'", TextView.class);
    target.tvSupplyVolume = Utils.findRequiredViewAsType(source, R.id.tv_supply_volume, "field 'tvSupplyVolume'", TextView.class);
    target.tvSupplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_supply_amount, "field 'tvSupplyAmount'", TextView.class);
    target.tvSupplyUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_supply_unitPrice, "field 'tvSupplyUnitPrice'", TextView.class);
    target.tvSupplyTruckMoedl = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_moedl, "field 'tvSupplyTruckMoedl'", TextView.class);
    target.tvSupplyTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_length, "field 'tvSupplyTruckLength'", TextView.class);
    target.tvSupplyLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_load_time, "field 'tvSupplyLoadTime'", TextView.class);
    target.tvSupplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_supply_remark, "field 'tvSupplyRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be nulled after the member reference is
    // cleared.
    SupplyDetOwnerActivityZY target = this.target;
    // A second unbind finds the reference already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there but not here
    // would keep its view referenced after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSupplyRoute = null;
    target.tvSupplyDistence = null;
    target.tvSupplyPublishTime = null;
    target.tvSupplyName = null;
    target.tvSupplyType = null;
    target.tvSupplyWeight = null;
    target.tvSupplyVolume = null;
    target.tvSupplyAmount = null;
    target.tvSupplyUnitPrice = null;
    target.tvSupplyTruckMoedl = null;
    target.tvSupplyTruckLength = null;
    target.tvSupplyLoadTime = null;
    target.tvSupplyRemark = null;
  }
}
