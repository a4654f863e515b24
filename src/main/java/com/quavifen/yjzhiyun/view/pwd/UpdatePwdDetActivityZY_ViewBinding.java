/*
 * Connects the two password fields and the title-bar views of the password detail screen to views
 * found by id, and nulls them on unbind. Each lookup is required and type-checked, so a missing id
 * or a wrong widget class fails at bind time.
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

public class UpdatePwdDetActivityZY_ViewBinding implements Unbinder {
  private UpdatePwdDetActivityZY target;

  @UiThread
  public UpdatePwdDetActivityZY_ViewBinding(UpdatePwdDetActivityZY target) {
    // With no root view given, it searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdDetActivityZY_ViewBinding(UpdatePwdDetActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The old and new password ids are bound as EditText, the type that initListener's setHint and
    // otherViewClick's getText calls rely on.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdDetActivityZY target = this.target;
    // A second unbind call throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
  }
}
