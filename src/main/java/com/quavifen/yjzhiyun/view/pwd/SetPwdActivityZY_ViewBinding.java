/*
 * Butter Knife binding for SetPwdActivityZY: the constructor resolves each required view by id
 * from the source view, casts it and assigns it to the activity's field, and unbind nulls those
 * fields. With one argument the source is the window's decor view, so the layout must already be
 * set. An id that is missing or of another view type raises an exception naming the field.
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

public class SetPwdActivityZY_ViewBinding implements Unbinder {
  private SetPwdActivityZY target;

  @UiThread
  public SetPwdActivityZY_ViewBinding(SetPwdActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivityZY_ViewBinding(SetPwdActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etLoginPwd1 = Utils.findRequiredViewAsType(source, R.id.et_login_pwd1, "field 'etLoginPwd1'", EditText.class);
    target.btnConfrim = Utils.findRequiredViewAsType(source, R.id.btn_confrim, "field 'btnConfrim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivityZY target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etLoginPwd = null;
    target.etLoginPwd1 = null;
    target.btnConfrim = null;
  }
}
