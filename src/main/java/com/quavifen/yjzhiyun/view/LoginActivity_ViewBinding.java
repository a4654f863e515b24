/*
 * Binds LoginActivity's annotated view fields to views found by id under a root view, and clears
 * them again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches whatever root it is given. unbind nulls each field and may run only
 * once per binding.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Relies on the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing, and the quoted field name appears in that
    // error. The AsType variant also checks the view's class.
    target.vLoginLeft = Utils.findRequiredView(source, R.id.v_login_left, "field 'vLoginLeft'");
    target.rlLoginLeft = Utils.findRequiredViewAsType(source, R.id.rl_login_left, "field 'rlLoginLeft'", RelativeLayout.class);
    target.vRegisterRight = Utils.findRequiredView(source, R.id.v_register_right, "field 'vRegisterRight'");
    target.rlRegisterRight = Utils.findRequiredViewAsType(source, R.id.rl_register_right, "field 'rlRegisterRight'", RelativeLayout.class);
    target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'etUserAccount'", EditText.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etRegisterAccount = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'etRegisterAccount'", EditText.class);
    target.etRegsiterPwd = Utils.findRequiredViewAsType(source, R.id.et_regsiter_pwd, "field 'etRegsiterPwd'", EditText.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    target.tvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    target.llArrgement = Utils.findRequiredViewAsType(source, R.id.ll_arrgement, "field 'llArrgement'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.tvRegGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'tvRegGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the activity's fields.
    this.target = null;

    target.vLoginLeft = null;
    target.rlLoginLeft = null;
    target.vRegisterRight = null;
    target.rlRegisterRight = null;
    target.etUserAccount = null;
    target.etUserPassword = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.llLogin = null;
    target.etRegisterAccount = null;
    target.etRegsiterPwd = null;
    target.btnNextStep = null;
    target.tvRegisterAgreement = null;
    target.llArrgement = null;
    target.llRegister = null;
    target.tvRegGetCode = null;
  }
}
