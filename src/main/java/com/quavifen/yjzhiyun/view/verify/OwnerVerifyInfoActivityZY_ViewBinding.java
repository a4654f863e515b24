/*
 * Binds OwnerVerifyInfoActivityZY's view fields to views found by id under a root view, and later
 * clears them. The one-argument constructor uses the activity window's decor view as that root.
 * The two-argument constructor fills each field with a required lookup that fails if the id is
 * missing or the view has the wrong type. unbind works once: it drops the target reference before
 * nulling the fields, so a second call throws.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class OwnerVerifyInfoActivityZY_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private OwnerVerifyInfoActivityZY target;

  @UiThread
  public OwnerVerifyInfoActivityZY_ViewBinding(OwnerVerifyInfoActivityZY target) {
    // Searching from the decor view covers the whole content of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerVerifyInfoActivityZY_ViewBinding(OwnerVerifyInfoActivityZY target, View source) {
    this.target = target;

    // Each lookup passes the field name so a failure message names the field that could not be
    // bound.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvUserAvator = Utils.findRequiredViewAsType(source, R.id.tv_user_avator, "field 'tvUserAvator'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserNameLine = Utils.findRequiredViewAsType(source, R.id.tv_user_name_line, "field 'tvUserNameLine'", TextView.class);
    target.tvUserPhoneLine = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_line, "field 'tvUserPhoneLine'", TextView.class);
    target.ivIdCardZ = Utils.findRequiredViewAsType(source, R.id.iv_idCard_Z, "field 'ivIdCardZ'", ImageView.class);
    target.ivIdCardF = Utils.findRequiredViewAsType(source, R.id.iv_idCard_F, "field 'ivIdCardF'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerVerifyInfoActivityZY target = this.target;
    // Guards against a second unbind; this.target is cleared before the fields so any repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the view references held by the activity.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvAccountType = null;
    target.tvUserAvator = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserNameLine = null;
    target.tvUserPhoneLine = null;
    target.ivIdCardZ = null;
    target.ivIdCardF = null;
  }
}
