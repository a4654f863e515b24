/*
 * Binds the views of the ripe-truck selection screen into the fields of a SelectRipeActivityZY and
 * clears them again. The constructor looks up each view by id under a root view and stores it in
 * the matching activity field. unbind drops the activity reference and nulls those same fields, so
 * a binding can be released only once.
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

public class SelectRipeActivityZY_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SelectRipeActivityZY target;

  @UiThread
  public SelectRipeActivityZY_ViewBinding(SelectRipeActivityZY target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRipeActivityZY_ViewBinding(SelectRipeActivityZY target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so the layout must contain all nine ids.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etSearchTruck = Utils.findRequiredViewAsType(source, R.id.et_search_truck, "field 'etSearchTruck'", EditText.class);
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.rvRipeTruck = Utils.findRequiredViewAsType(source, R.id.rv_ripe_truck, "field 'rvRipeTruck'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.tvConfrimPublish = Utils.findRequiredViewAsType(source, R.id.tv_confrim_publish, "field 'tvConfrimPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRipeActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second call fail at the check above.
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etSearchTruck = null;
    target.tvBtnSearch = null;
    target.rvRipeTruck = null;
    target.refreshlayout = null;
    target.tvConfrimPublish = null;
  }
}
