/*
 * Binds each @BindView field of EvaluationActivityZY to its view by id, and on unbind clears all
 * of them. The one-argument constructor looks the views up under the activity's decor view; the
 * two-argument one accepts any root view. unbind works only once, and a second call throws.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class EvaluationActivityZY_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; setting it to null marks the bindings as cleared.
   */
  private EvaluationActivityZY target;

  @UiThread
  public EvaluationActivityZY_ViewBinding(EvaluationActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivityZY_ViewBinding(EvaluationActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and the quoted
    // field name appears in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvTruckNumber = Utils.findRequiredViewAsType(source, R.id.tv_truck_number, "field 'tvTruckNumber'", TextView.class);
    target.tvTruckDetails = Utils.findRequiredViewAsType(source, R.id.tv_truck_details, "field 'tvTruckDetails'", TextView.class);
    target.ratScoreCurrent = Utils.findRequiredViewAsType(source, R.id.rat_score_current, "field 'ratScoreCurrent'", RatingBar.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.etEvaluationContent = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'etEvaluationContent'", EditText.class);
    target.tvSubmitEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_submit_evaluation, "field 'tvSubmitEvaluation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivityZY target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the views be garbage-collected even if the activity
    // object is still reachable.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.ivDriverImg = null;
    target.tvDriverName = null;
    target.tvCarStatus = null;
    target.tvTruckNumber = null;
    target.tvTruckDetails = null;
    target.ratScoreCurrent = null;
    target.tvCurrentScore = null;
    target.etEvaluationContent = null;
    target.tvSubmitEvaluation = null;
  }
}
