/*
 * Binds VerifyStatusActivityZY's view fields to views found by id under a root view, and clears
 * them again in unbind. Most fields are looked up with a type check against their declared widget
 * class. The step views and the connecting line are plain View fields, so they are fetched without
 * a cast. Every lookup is required and fails if the id is absent from the layout.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class VerifyStatusActivityZY_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private VerifyStatusActivityZY target;

  @UiThread
  public VerifyStatusActivityZY_ViewBinding(VerifyStatusActivityZY target) {
    // Defaults the search root to the window's decor view so any id inside the activity's content
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyStatusActivityZY_ViewBinding(VerifyStatusActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvVerifyTime = Utils.findRequiredViewAsType(source, R.id.tv_verify_time, "field 'tvVerifyTime'", TextView.class);
    target.llUserVerifyInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_verify_info, "field 'llUserVerifyInfo'", LinearLayout.class);
    // vStep2, vLineTop and vStep1 are declared as View, so they only need to exist, not match a
    // widget type.
    target.vStep2 = Utils.findRequiredView(source, R.id.v_step_2, "field 'vStep2'");
    target.vLineTop = Utils.findRequiredView(source, R.id.v_line_top, "field 'vLineTop'");
    target.vStep1 = Utils.findRequiredView(source, R.id.v_step_1, "field 'vStep1'");
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.tvStep2Time = Utils.findRequiredViewAsType(source, R.id.tv_step_2_time, "field 'tvStep2Time'", TextView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
    target.tvStep1Time = Utils.findRequiredViewAsType(source, R.id.tv_step_1_time, "field 'tvStep1Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyStatusActivityZY target = this.target;
    // A repeat call throws IllegalStateException rather than silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen bound fields so the activity no longer holds its views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvAccountType = null;
    target.tvVerifyTime = null;
    target.llUserVerifyInfo = null;
    target.vStep2 = null;
    target.vLineTop = null;
    target.vStep1 = null;
    target.tvStep2 = null;
    target.tvStep2Time = null;
    target.tvStep1 = null;
    target.tvStep1Time = null;
  }
}
