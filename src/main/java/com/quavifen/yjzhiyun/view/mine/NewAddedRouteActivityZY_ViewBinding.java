/*
 * ButterKnife binder for NewAddedRouteActivityZY. It finds the title bar views and the two address
 * rows with their text views under a root view, assigns them to the activity's fields, and nulls
 * them again on unbind.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class NewAddedRouteActivityZY_ViewBinding implements Unbinder {
  private NewAddedRouteActivityZY target;

  @UiThread
  public NewAddedRouteActivityZY_ViewBinding(NewAddedRouteActivityZY target) {
    // Defaults the root to the activity's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddedRouteActivityZY_ViewBinding(NewAddedRouteActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    // The LinearLayout rows are the click targets, and the TextViews inside them show the chosen
    // addresses.
    target.llStartAddress = Utils.findRequiredViewAsType(source, R.id.ll_start_address, "field 'llStartAddress'", LinearLayout.class);
    target.tvAimAddress = Utils.findRequiredViewAsType(source, R.id.tv_aim_address, "field 'tvAimAddress'", TextView.class);
    target.llAimAddress = Utils.findRequiredViewAsType(source, R.id.ll_aim_address, "field 'llAimAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddedRouteActivityZY target = this.target;
    // Only one unbind per binder is allowed; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvStartAddress = null;
    target.llStartAddress = null;
    target.tvAimAddress = null;
    target.llAimAddress = null;
  }
}
