/*
 * Binds SettingActivityZY's view fields for ButterKnife: the constructor looks up each bound id in
 * a root view and stores the view in the matching field, and unbind clears those fields, which may
 * be done only once.
 */
package com.quavifen.yjzhiyun.view.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SettingActivityZY_ViewBinding implements Unbinder {
  private SettingActivityZY target;

  @UiThread
  public SettingActivityZY_ViewBinding(SettingActivityZY target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivityZY_ViewBinding(SettingActivityZY target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view found has a different type.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
    target.llUpdateAvator = Utils.findRequiredViewAsType(source, R.id.ll_update_avator, "field 'llUpdateAvator'", LinearLayout.class);
    target.llUpdatePwd = Utils.findRequiredViewAsType(source, R.id.ll_update_pwd, "field 'llUpdatePwd'", LinearLayout.class);
    target.llUpdatePhone = Utils.findRequiredViewAsType(source, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.llCheckVersion = Utils.findRequiredViewAsType(source, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    target.llAboutMine = Utils.findRequiredViewAsType(source, R.id.ll_about_mine, "field 'llAboutMine'", LinearLayout.class);
    target.llExitLogin = Utils.findRequiredViewAsType(source, R.id.ll_exit_login, "field 'llExitLogin'", TextView.class);
    target.ivOldPhone = Utils.findRequiredViewAsType(source, R.id.iv_old_phone, "field 'ivOldPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivityZY target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call finds it null and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to views after
    // unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.ivUserAvator = null;
    target.llUpdateAvator = null;
    target.llUpdatePwd = null;
    target.llUpdatePhone = null;
    target.tvAppVersion = null;
    target.llCheckVersion = null;
    target.llAboutMine = null;
    target.llExitLogin = null;
    target.ivOldPhone = null;
  }
}
