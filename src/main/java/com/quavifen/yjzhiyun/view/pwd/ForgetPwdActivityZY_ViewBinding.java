/*
 * Butter Knife binding for ForgetPwdActivityZY: the constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity, and unbind sets those fields back to
 * null. The one-argument constructor takes the window's decor view as the source, so the layout
 * has to be set first. A missing id or a wrong view type throws an exception that names the field.
 */
package com.quavifen.yjzhiyun.view.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class ForgetPwdActivityZY_ViewBinding implements Unbinder {
  private ForgetPwdActivityZY target;

  @UiThread
  public ForgetPwdActivityZY_ViewBinding(ForgetPwdActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivityZY_ViewBinding(ForgetPwdActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etRegisterAccount = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'etRegisterAccount'", EditText.class);
    target.etRegsiterPwd = Utils.findRequiredViewAsType(source, R.id.et_regsiter_pwd, "field 'etRegsiterPwd'", EditText.class);
    target.tvRegGetcode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tvRegGetcode'", TextView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivityZY target = this.target;
    // target is cleared before the fields so that calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etRegisterAccount = null;
    target.etRegsiterPwd = null;
    target.tvRegGetcode = null;
    target.btnNextStep = null;
  }
}
