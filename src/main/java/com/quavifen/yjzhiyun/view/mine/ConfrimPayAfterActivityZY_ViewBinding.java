/*
 * Binds the views of ConfrimPayAfterActivityZY's layout to the activity's fields and clears them
 * again, as a ButterKnife Unbinder. The constructor looks up each view by resource ID under a
 * source view, checks it against the declared widget type and stores it in the activity's
 * package-visible field. unbind() later nulls the same fields. The calls must come in that order
 * and each only once, because a second unbind() throws.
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

/**
 * Holds the only link from the binding to the activity, and unbind() uses its null state to detect
 * a repeated call.
 */
public class ConfrimPayAfterActivityZY_ViewBinding implements Unbinder {
  private ConfrimPayAfterActivityZY target;

  @UiThread
  public ConfrimPayAfterActivityZY_ViewBinding(ConfrimPayAfterActivityZY target) {
    // Searches the whole window decor view, so the layout has to be inflated into the activity
    // before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfrimPayAfterActivityZY_ViewBinding(ConfrimPayAfterActivityZY target, View source) {
    this.target = target;

    // The quoted "field '...'" string only names the field in the error message when the lookup
    // fails.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvStartTotal = Utils.findRequiredViewAsType(source, R.id.tv_start_total, "field 'tvStartTotal'", TextView.class);
    target.etEndOil = Utils.findRequiredViewAsType(source, R.id.et_end_oil, "field 'etEndOil'", EditText.class);
    target.spEndPayStyle1 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle1, "field 'spEndPayStyle1'", Spinner.class);
    target.etEndEtc = Utils.findRequiredViewAsType(source, R.id.et_end_etc, "field 'etEndEtc'", EditText.class);
    target.spEndPayStyle2 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle2, "field 'spEndPayStyle2'", Spinner.class);
    target.etEndCash = Utils.findRequiredViewAsType(source, R.id.et_end_cash, "field 'etEndCash'", EditText.class);
    target.spEndPayStyle3 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle3, "field 'spEndPayStyle3'", Spinner.class);
    target.tvEndTotal = Utils.findRequiredViewAsType(source, R.id.tv_end_total, "field 'tvEndTotal'", TextView.class);
    target.etOtherCost = Utils.findRequiredViewAsType(source, R.id.et_other_cost, "field 'etOtherCost'", EditText.class);
    target.etOtherEtc = Utils.findRequiredViewAsType(source, R.id.et_other_etc, "field 'etOtherEtc'", EditText.class);
    target.etOtherCash = Utils.findRequiredViewAsType(source, R.id.et_other_cash, "field 'etOtherCash'", EditText.class);
    // The resource ID sp_other_payStyle1 feeds a field named without the trailing 1, so a rename
    // must change the ID here and the field in the activity separately.
    target.spOtherPayStyle = Utils.findRequiredViewAsType(source, R.id.sp_other_payStyle1, "field 'spOtherPayStyle'", Spinner.class);
    target.etLauseBeizhu = Utils.findRequiredViewAsType(source, R.id.et_lause_beizhu, "field 'etLauseBeizhu'", EditText.class);
    target.tvLauseTotal = Utils.findRequiredViewAsType(source, R.id.tv_lause_total, "field 'tvLauseTotal'", TextView.class);
    target.tvConfrimPayAfter = Utils.findRequiredViewAsType(source, R.id.tv_confrim_pay_after, "field 'tvConfrimPayAfter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and nulls this.target before clearing views, so any later call sees null
    // and throws instead of touching a destroyed activity.
    ConfrimPayAfterActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nineteen fields the constructor set, so the activity no longer holds its view
    // tree through them.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvStartTotal = null;
    target.etEndOil = null;
    target.spEndPayStyle1 = null;
    target.etEndEtc = null;
    target.spEndPayStyle2 = null;
    target.etEndCash = null;
    target.spEndPayStyle3 = null;
    target.tvEndTotal = null;
    target.etOtherCost = null;
    target.etOtherEtc = null;
    target.etOtherCash = null;
    target.spOtherPayStyle = null;
    target.etLauseBeizhu = null;
    target.tvLauseTotal = null;
    target.tvConfrimPayAfter = null;
  }
}
