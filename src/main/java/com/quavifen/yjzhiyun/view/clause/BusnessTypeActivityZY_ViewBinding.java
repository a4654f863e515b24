/*
 * Connects BusnessTypeActivityZY's @BindView fields to views and later lets them go. The
 * constructor looks up each id under a source view, checks the view's class and assigns the field.
 * unbind clears the stored target and then nulls the same fields, so a second call throws.
 */
package com.quavifen.yjzhiyun.view.clause;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class BusnessTypeActivityZY_ViewBinding implements Unbinder {
  private BusnessTypeActivityZY target;

  @UiThread
  public BusnessTypeActivityZY_ViewBinding(BusnessTypeActivityZY target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusnessTypeActivityZY_ViewBinding(BusnessTypeActivityZY target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvBusinessType = Utils.findRequiredViewAsType(source, R.id.rv_business_type, "field 'rvBusinessType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusnessTypeActivityZY target = this.target;
    // The target was set to null on the first call, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference taken in the constructor.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.rvBusinessType = null;
  }
}
