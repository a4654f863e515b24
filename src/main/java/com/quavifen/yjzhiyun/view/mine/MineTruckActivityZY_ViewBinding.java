/*
 * Binds the views of MineTruckActivityZY's layout to the activity's fields, and releases them
 * again through ButterKnife's Unbinder. The constructor looks up each id under a root view and
 * casts it to the field's type. unbind then nulls every bound field and drops the activity, so
 * each binding can be unbound only once.
 */
package com.quavifen.yjzhiyun.view.mine;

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

public class MineTruckActivityZY_ViewBinding implements Unbinder {
  private MineTruckActivityZY target;

  @UiThread
  public MineTruckActivityZY_ViewBinding(MineTruckActivityZY target) {
    // With no root given, the search runs over the activity's window decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTruckActivityZY_ViewBinding(MineTruckActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvMineTruck = Utils.findRequiredViewAsType(source, R.id.rv_mine_truck, "field 'rvMineTruck'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTruckActivityZY target = this.target;
    // The first unbind cleared target, so a second call on the same binder throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rvMineTruck = null;
    target.refreshlayout = null;
  }
}
