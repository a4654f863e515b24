/*
 * Fills the activity's eight view fields by looking up each id in a root view and checking the
 * view's type, then clears those fields again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind can run only once, because it nulls target and
 * a second call throws.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SourcePushActivityZY_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SourcePushActivityZY target;

  @UiThread
  public SourcePushActivityZY_ViewBinding(SourcePushActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourcePushActivityZY_ViewBinding(SourcePushActivityZY target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has another type, and the
    // quoted field name goes into that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_push_supply = Utils.findRequiredViewAsType(source, R.id.rv_push_supply, "field 'rv_push_supply'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.tv_driver_route = Utils.findRequiredViewAsType(source, R.id.tv_driver_route, "field 'tv_driver_route'", TextView.class);
    target.tv_car_details = Utils.findRequiredViewAsType(source, R.id.tv_car_details, "field 'tv_car_details'", TextView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.iv_driver_img = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'iv_driver_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourcePushActivityZY target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views after unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.rv_push_supply = null;
    target.refreshlayout = null;
    target.tv_driver_route = null;
    target.tv_car_details = null;
    target.tv_driver_name = null;
    target.iv_driver_img = null;
  }
}
