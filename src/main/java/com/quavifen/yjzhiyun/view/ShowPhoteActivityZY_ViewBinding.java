/*
 * Binds the back arrow, title and QR image fields of ShowPhoteActivityZY to views found by id, by
 * default under the window decor view, and clears them on unbind. Lookups use
 * Utils.findRequiredViewAsType, which fails on a missing id or a wrong view type.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class ShowPhoteActivityZY_ViewBinding implements Unbinder {
  private ShowPhoteActivityZY target;

  @UiThread
  public ShowPhoteActivityZY_ViewBinding(ShowPhoteActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhoteActivityZY_ViewBinding(ShowPhoteActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_ewm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'iv_ewm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhoteActivityZY target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.iv_ewm = null;
  }
}
