/*
 * Fills the activity's @BindView fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, so a missing view or one of the wrong type throws. unbind can succeed only
 * once.
 */
package com.quavifen.yjzhiyun.view.findcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class AttentionRouteActivityZY_ViewBinding implements Unbinder {
  private AttentionRouteActivityZY target;

  @UiThread
  public AttentionRouteActivityZY_ViewBinding(AttentionRouteActivityZY target) {
    // Using the decor view as the root means any id in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionRouteActivityZY_ViewBinding(AttentionRouteActivityZY target, View source) {
    this.target = target;

    // The quoted field description is used in the error message if the lookup fails.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    target.llSupplyType = Utils.findRequiredViewAsType(source, R.id.ll_supply_type, "field 'llSupplyType'", LinearLayout.class);
    target.rvAttentionRoute = Utils.findRequiredViewAsType(source, R.id.rv_attention_route, "field 'rvAttentionRoute'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionRouteActivityZY target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once unbound.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSelectType = null;
    target.tvMore1 = null;
    target.llSupplyType = null;
    target.rvAttentionRoute = null;
    target.refreshlayout = null;
  }
}
