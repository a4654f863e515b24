/*
 * Butter Knife binding for MineAttentionTruckActivityZY. The constructor looks up each bound view
 * by id in source and assigns it to the activity's field, failing if a view is missing or has the
 * wrong type. unbind later sets all those fields to null.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineAttentionTruckActivityZY_ViewBinding implements Unbinder {
  private MineAttentionTruckActivityZY target;

  @UiThread
  public MineAttentionTruckActivityZY_ViewBinding(MineAttentionTruckActivityZY target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAttentionTruckActivityZY_ViewBinding(MineAttentionTruckActivityZY target,
      View source) {
    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etSearchTruck = Utils.findRequiredViewAsType(source, R.id.et_search_truck, "field 'etSearchTruck'", EditText.class);
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.rvMineAttention = Utils.findRequiredViewAsType(source, R.id.rv_mine_attention, "field 'rvMineAttention'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAttentionTruckActivityZY target = this.target;
    // A second unbind throws; clearing target first makes the release happen once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds these views after unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etSearchTruck = null;
    target.tvBtnSearch = null;
    target.rvMineAttention = null;
    target.refreshlayout = null;
  }
}
