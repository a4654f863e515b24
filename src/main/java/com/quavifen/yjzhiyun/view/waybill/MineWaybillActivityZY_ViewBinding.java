/*
 * Binds the twelve views of the waybill screen into fields of MineWaybillActivityZY and clears
 * them again: a back icon, the title texts, five radio buttons in a radio group, a list and a
 * pull-to-refresh container. The constructor looks up each id under a source view and stops at
 * once if an id is missing or has another type. Unbind may run only once; after it the activity's
 * view fields are null.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineWaybillActivityZY_ViewBinding implements Unbinder {
  /**
   * Used only to tell whether unbind has already run; null means the bindings are cleared.
   */
  private MineWaybillActivityZY target;

  @UiThread
  public MineWaybillActivityZY_ViewBinding(MineWaybillActivityZY target) {
    // The window's decor view is the search root, so every id must already be in the activity's
    // inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWaybillActivityZY_ViewBinding(MineWaybillActivityZY target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view is not of the given class. A layout change therefore fails here rather than as a later
    // null pointer.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rbMineWaybill1 = Utils.findRequiredViewAsType(source, R.id.rb_mine_waybill_1, "field 'rbMineWaybill1'", RadioButton.class);
    target.rbMineWaybill2 = Utils.findRequiredViewAsType(source, R.id.rb_mine_waybill_2, "field 'rbMineWaybill2'", RadioButton.class);
    target.rbMineWaybill3 = Utils.findRequiredViewAsType(source, R.id.rb_mine_waybill_3, "field 'rbMineWaybill3'", RadioButton.class);
    target.rbMineWaybill4 = Utils.findRequiredViewAsType(source, R.id.rb_mine_waybill_4, "field 'rbMineWaybill4'", RadioButton.class);
    target.rbMineWaybill5 = Utils.findRequiredViewAsType(source, R.id.rb_mine_waybill_5, "field 'rbMineWaybill5'", RadioButton.class);
    target.rgMineWaybill = Utils.findRequiredViewAsType(source, R.id.rg_mine_waybill, "field 'rgMineWaybill'", RadioGroup.class);
    target.rvMineWaybill = Utils.findRequiredViewAsType(source, R.id.rv_mine_waybill, "field 'rvMineWaybill'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWaybillActivityZY target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so code that runs after
    // unbind must expect these fields to be null.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rbMineWaybill1 = null;
    target.rbMineWaybill2 = null;
    target.rbMineWaybill3 = null;
    target.rbMineWaybill4 = null;
    target.rbMineWaybill5 = null;
    target.rgMineWaybill = null;
    target.rvMineWaybill = null;
    target.refreshlayout = null;
  }
}
