/*
 * Connects the history screen's views to the matching fields of TransferHistoryActivityZY, and
 * clears them again on unbind. The constructor looks up each widget by its resource id under a
 * root view and casts it to the field's type. unbind() then sets every field back to null. An
 * instance is single-use, because unbind works only once.
 */
package com.quavifen.yjzhiyun.view.transfer;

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

public class TransferHistoryActivityZY_ViewBinding implements Unbinder {
  private TransferHistoryActivityZY target;

  @UiThread
  public TransferHistoryActivityZY_ViewBinding(TransferHistoryActivityZY target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferHistoryActivityZY_ViewBinding(TransferHistoryActivityZY target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted field name goes into that error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvTransferHistory = Utils.findRequiredViewAsType(source, R.id.rv_transfer_history, "field 'rvTransferHistory'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferHistoryActivityZY target = this.target;
    // The target is cleared before the fields, so a second unbind() call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rvTransferHistory = null;
    target.refreshlayout = null;
  }
}
