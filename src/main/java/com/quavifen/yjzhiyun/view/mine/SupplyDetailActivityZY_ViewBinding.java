/*
 * Binds the views of the supply detail screen into a SupplyDetailActivityZY and clears them on
 * unbind. The constructor finds the two title bar views and the thirteen detail TextViews by id
 * under a root view and assigns each to the same-named activity field. unbind drops its activity
 * reference and then nulls those fifteen fields, so a binding can be released only once. Because
 * the activity reuses the owner detail layout, every id looked up here must exist in that layout.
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

public class SupplyDetailActivityZY_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated release is
   * detected.
   */
  private SupplyDetailActivityZY target;

  @UiThread
  public SupplyDetailActivityZY_ViewBinding(SupplyDetailActivityZY target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyDetailActivityZY_ViewBinding(SupplyDetailActivityZY target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the given type, so binding stops at the first mismatch.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSupplyRoute = Utils.findRequiredViewAsType(source, R.id.tv_supply_route, "field 'tvSupplyRoute'", TextView.class);
    target.tvSupplyDistence = Utils.findRequiredViewAsType(source, R.id.tv_supply_distence, "field 'tvSupplyDistence'", TextView.class);
    target.tvSupplyPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_publish_time, "field 'tvSupplyPublishTime'", TextView.class);
    target.tvSupplyName = Utils.findRequiredViewAsType(source, R.id.tv_supply_name, "field 'tvSupplyName'", TextView.class);
    target.tvSupplyWeight = Utils.findRequiredViewAsType(source, R.id.tv_supply_weight, "field 'tvSupplyWeight'", TextView.class);
    target.tvSupplyVolume = Utils.findRequiredViewAsType(source, R.id.tv_supply_volume, "field 'tvSupplyVolume'", TextView.class);
    target.tvSupplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_supply_amount, "field 'tvSupplyAmount'", TextView.class);
    target.tvSupplyUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_supply_unitPrice, "field 'tvSupplyUnitPrice'", TextView.class);
    target.tvSupplyType = Utils.findRequiredViewAsType(source, R.id.tv_supply_type, "field 'tvSupplyType'", TextView.class);
    target.tvSupplyTruckMoedl = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_moedl, "field 'tvSupplyTruckMoedl'", TextView.class);
    target.tvSupplyTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_length, "field 'tvSupplyTruckLength'", TextView.class);
    target.tvSupplyLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_load_time, "field 'tvSupplyLoadTime'", TextView.class);
    target.tvSupplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_supply_remark, "field 'tvSupplyRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can be cleared after the member reference is reset.
    SupplyDetailActivityZY target = this.target;
    // A repeated unbind throws here rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor must be nulled here too, or its view stays referenced
    // after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.tvSupplyRoute = null;
    target.tvSupplyDistence = null;
    target.tvSupplyPublishTime = null;
    target.tvSupplyName = null;
    target.tvSupplyWeight = null;
    target.tvSupplyVolume = null;
    target.tvSupplyAmount = null;
    target.tvSupplyUnitPrice = null;
    target.tvSupplyType = null;
    target.tvSupplyTruckMoedl = null;
    target.tvSupplyTruckLength = null;
    target.tvSupplyLoadTime = null;
    target.tvSupplyRemark = null;
  }
}
