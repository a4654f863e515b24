/*
 * Binds the six views of the return-freight screen into RouteSourceActivityZY's fields and nulls
 * them on unbind: the back and title icons, the title texts, the result list and the refresh
 * container. Every id is required, so this must be built after the layout is set, and unbind may
 * run only once.
 */
package com.quavifen.yjzhiyun.view.waybill;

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

public class RouteSourceActivityZY_ViewBinding implements Unbinder {
  private RouteSourceActivityZY target;

  @UiThread
  public RouteSourceActivityZY_ViewBinding(RouteSourceActivityZY target) {
    // The decor view is the root that every lookup below searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteSourceActivityZY_ViewBinding(RouteSourceActivityZY target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field's name.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvFindcarResult = Utils.findRequiredViewAsType(source, R.id.rv_findcar_result, "field 'rvFindcarResult'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSourceActivityZY target = this.target;
    // Clearing target first makes a repeated call fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rvFindcarResult = null;
    target.refreshlayout = null;
  }
}
