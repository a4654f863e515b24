/*
 * Butter Knife binding that finds the route screen's six views, including tvSelectType and
 * rvMineRoute, and assigns them to MineRouteActivityZY's fields; unbind nulls those fields and
 * throws if it is called a second time.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineRouteActivityZY_ViewBinding implements Unbinder {
  private MineRouteActivityZY target;

  @UiThread
  public MineRouteActivityZY_ViewBinding(MineRouteActivityZY target) {
    // Binds against the window's decor view, which works only once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRouteActivityZY_ViewBinding(MineRouteActivityZY target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.rvMineRoute = Utils.findRequiredViewAsType(source, R.id.rv_mine_route, "field 'rvMineRoute'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRouteActivityZY target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSelectType = null;
    target.rvMineRoute = null;
  }
}
