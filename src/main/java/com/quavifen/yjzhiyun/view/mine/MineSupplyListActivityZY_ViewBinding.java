/*
 * Binds the activity's six annotated view fields by looking up their ids under a root view, and
 * clears them again in unbind.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineSupplyListActivityZY_ViewBinding implements Unbinder {
  private MineSupplyListActivityZY target;

  @UiThread
  public MineSupplyListActivityZY_ViewBinding(MineSupplyListActivityZY target) {
    // The window's decor view is used as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSupplyListActivityZY_ViewBinding(MineSupplyListActivityZY target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.rbPublishOnLine = Utils.findRequiredViewAsType(source, R.id.rb_publish_onLine, "field 'rbPublishOnLine'", RadioButton.class);
    target.rbPublishOffLine = Utils.findRequiredViewAsType(source, R.id.rb_publish_offLine, "field 'rbPublishOffLine'", RadioButton.class);
    target.rgContractTitleNav = Utils.findRequiredViewAsType(source, R.id.rg_contract_title_nav, "field 'rgContractTitleNav'", RadioGroup.class);
    target.rvSupply = Utils.findRequiredViewAsType(source, R.id.rv_supply, "field 'rvSupply'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSupplyListActivityZY target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.rbPublishOnLine = null;
    target.rbPublishOffLine = null;
    target.rgContractTitleNav = null;
    target.rvSupply = null;
    target.refreshlayout = null;
  }
}
