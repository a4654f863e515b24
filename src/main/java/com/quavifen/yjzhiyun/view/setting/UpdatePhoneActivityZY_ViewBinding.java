/*
 * Binds the views of a phone-number update screen to an activity's fields and later clears them.
 * The constructor looks up each view by id under a root view, which is the window's decor view by
 * default, and assigns it to the matching field. Every lookup must find a view of the expected
 * type, so the layout has to be inflated before binding. unbind() nulls the same fields and works
 * only once, because the second call finds the target already cleared and throws.
 */
package com.quavifen.yjzhiyun.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class UpdatePhoneActivityZY_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null on unbind, and that null marks the
   * binding as spent.
   */
  private UpdatePhoneActivityZY target;

  @UiThread
  public UpdatePhoneActivityZY_ViewBinding(UpdatePhoneActivityZY target) {
    // The decor view is the root of the whole window, so any view in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivityZY_ViewBinding(UpdatePhoneActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name only labels that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etPhoneCodeOld = Utils.findRequiredViewAsType(source, R.id.et_phone_code_old, "field 'etPhoneCodeOld'", EditText.class);
    target.tvGetPhonecodeOld = Utils.findRequiredViewAsType(source, R.id.tv_get_phonecode_old, "field 'tvGetPhonecodeOld'", TextView.class);
    target.llUpdatePhoneStep1 = Utils.findRequiredViewAsType(source, R.id.ll_update_phone_step1, "field 'llUpdatePhoneStep1'", LinearLayout.class);
    target.etAccountPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_account_phone_new, "field 'etAccountPhoneNew'", EditText.class);
    target.etPhoneCodeNew = Utils.findRequiredViewAsType(source, R.id.et_phone_code_new, "field 'etPhoneCodeNew'", EditText.class);
    target.tvGetPhonecodeNew = Utils.findRequiredViewAsType(source, R.id.tv_get_phonecode_new, "field 'tvGetPhonecodeNew'", TextView.class);
    target.llUpdatePhoneStep2 = Utils.findRequiredViewAsType(source, R.id.ll_update_phone_step2, "field 'llUpdatePhoneStep2'", LinearLayout.class);
    // ivPhone is looked up as a TextView, so the activity's field must be declared with a type
    // that accepts a TextView.
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivityZY target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as spent even if a later
    // line fails.
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvCurrentPhone = null;
    target.etPhoneCodeOld = null;
    target.tvGetPhonecodeOld = null;
    target.llUpdatePhoneStep1 = null;
    target.etAccountPhoneNew = null;
    target.etPhoneCodeNew = null;
    target.tvGetPhonecodeNew = null;
    target.llUpdatePhoneStep2 = null;
    target.ivPhone = null;
  }
}
