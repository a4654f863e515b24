/*
 * Connects the @BindView fields of the phone-code screen to views found by id, and clears them
 * again on unbind. Each lookup is required and checks the view's type, so the layout must contain
 * every listed id with a matching widget class.
 */
package com.quavifen.yjzhiyun.view.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class UpdatePwdActivityZY_ViewBinding implements Unbinder {
  private UpdatePwdActivityZY target;

  @UiThread
  public UpdatePwdActivityZY_ViewBinding(UpdatePwdActivityZY target) {
    // With no root view given, lookups start at the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivityZY_ViewBinding(UpdatePwdActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The account phone is bound as a TextView, matching the field's declared type even though the
    // id reads like an edit field.
    target.etAccountPhone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'etAccountPhone'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.tvGetPhonecode = Utils.findRequiredViewAsType(source, R.id.tv_get_phonecode, "field 'tvGetPhonecode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivityZY target = this.target;
    // target is cleared before the fields, so a second unbind call fails at this line instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etAccountPhone = null;
    target.etPhoneCode = null;
    target.tvGetPhonecode = null;
  }
}
