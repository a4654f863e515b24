/*
 * Binds the bank-list activity's title-bar views and its RecyclerView from a root view, and nulls
 * them on unbind. Each view must exist with the stated type or binding throws. A second unbind
 * throws because the target is already cleared.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class TransferBankActivityZY_ViewBinding implements Unbinder {
  private TransferBankActivityZY target;

  @UiThread
  public TransferBankActivityZY_ViewBinding(TransferBankActivityZY target) {
    // Uses the window's decor view as the search root, so every view in the content layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferBankActivityZY_ViewBinding(TransferBankActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Bound as a RecyclerView; the activity sets its adapter on this field in initListener.
    target.rvBusinessType = Utils.findRequiredViewAsType(source, R.id.rv_business_type, "field 'rvBusinessType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBankActivityZY target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rvBusinessType = null;
  }
}
