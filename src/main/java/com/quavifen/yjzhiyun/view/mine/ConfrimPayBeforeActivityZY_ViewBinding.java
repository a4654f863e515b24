/*
 * Binds the views of ConfrimPayBeforeActivityZY's layout to the activity's fields and clears them
 * again, as a ButterKnife Unbinder. The constructor fills the twelve @BindView fields from views
 * under a source view. unbind() nulls those fields. unbind() can run only once after construction,
 * and a second call throws.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class ConfrimPayBeforeActivityZY_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which then treats null as a sign that the bindings are already gone.
   */
  private ConfrimPayBeforeActivityZY target;

  @UiThread
  public ConfrimPayBeforeActivityZY_ViewBinding(ConfrimPayBeforeActivityZY target) {
    // Uses the window decor view as the search root, so setContentView must have run first for the
    // lookups to find the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfrimPayBeforeActivityZY_ViewBinding(ConfrimPayBeforeActivityZY target, View source) {
    this.target = target;

    // A lookup throws if the ID is absent or the view has another class. The quoted field name
    // only appears in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // These views supply the amounts and total that the activity's watchers and comfrimPaybefore
    // read.
    target.etStartOil = Utils.findRequiredViewAsType(source, R.id.et_start_oil, "field 'etStartOil'", EditText.class);
    target.spStartPayStyle1 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle1, "field 'spStartPayStyle1'", Spinner.class);
    target.etStartEtc = Utils.findRequiredViewAsType(source, R.id.et_start_etc, "field 'etStartEtc'", EditText.class);
    target.spStartPayStyle2 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle2, "field 'spStartPayStyle2'", Spinner.class);
    target.etStartCash = Utils.findRequiredViewAsType(source, R.id.et_start_cash, "field 'etStartCash'", EditText.class);
    target.spStartPayStyle3 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle3, "field 'spStartPayStyle3'", Spinner.class);
    target.tvStartTotal = Utils.findRequiredViewAsType(source, R.id.tv_start_total, "field 'tvStartTotal'", TextView.class);
    target.tvConfrimPayBefore = Utils.findRequiredViewAsType(source, R.id.tv_confrim_pay_before, "field 'tvConfrimPayBefore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and clears this.target first, so a repeated unbind() hits the null check
    // and throws.
    ConfrimPayBeforeActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, releasing the activity's hold on its views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etStartOil = null;
    target.spStartPayStyle1 = null;
    target.etStartEtc = null;
    target.spStartPayStyle2 = null;
    target.etStartCash = null;
    target.spStartPayStyle3 = null;
    target.tvStartTotal = null;
    target.tvConfrimPayBefore = null;
  }
}
