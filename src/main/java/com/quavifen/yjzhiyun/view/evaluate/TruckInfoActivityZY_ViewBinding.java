/*
 * Connects each @BindView field of TruckInfoActivityZY to its view by id, and clears those fields
 * again. The constructor looks up every id under a root view with findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type. The quoted field name is used only in that
 * error message. unbind sets the same fields to null and can run only once per binding.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.RatingBar;
import com.quavifen.yjzhiyun.widget.banner.MZBannerView;

/**
 * Keeps the activity only between construction and unbind; after unbind, target is null.
 */
public class TruckInfoActivityZY_ViewBinding implements Unbinder {
  private TruckInfoActivityZY target;

  @UiThread
  public TruckInfoActivityZY_ViewBinding(TruckInfoActivityZY target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckInfoActivityZY_ViewBinding(TruckInfoActivityZY target, View source) {
    // The target is stored so that unbind can later clear the same fields.
    this.target = target;

    // Each lookup searches under source and casts the view to the field's declared type.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.mzTruckBanner = Utils.findRequiredViewAsType(source, R.id.mz_truck_banner, "field 'mzTruckBanner'", MZBannerView.class);
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.ratScore = Utils.findRequiredViewAsType(source, R.id.rat_score, "field 'ratScore'", RatingBar.class);
    target.tvTruckName = Utils.findRequiredViewAsType(source, R.id.tv_truck_name, "field 'tvTruckName'", TextView.class);
    target.tvTruckStatus = Utils.findRequiredViewAsType(source, R.id.tv_truck_status, "field 'tvTruckStatus'", TextView.class);
    target.tvTruckNum = Utils.findRequiredViewAsType(source, R.id.tv_truck_num, "field 'tvTruckNum'", TextView.class);
    target.tvTruckDet = Utils.findRequiredViewAsType(source, R.id.tv_truck_det, "field 'tvTruckDet'", TextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tvMore1'", TextView.class);
    target.llSupplyType = Utils.findRequiredViewAsType(source, R.id.ll_supply_type, "field 'llSupplyType'", LinearLayout.class);
    target.rvTruckLoad = Utils.findRequiredViewAsType(source, R.id.rv_truck_load, "field 'rvTruckLoad'", RecyclerView.class);
    target.tvSelectType1 = Utils.findRequiredViewAsType(source, R.id.tv_select_type1, "field 'tvSelectType1'", TextView.class);
    target.tvMore2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'tvMore2'", TextView.class);
    target.llTruckModelType = Utils.findRequiredViewAsType(source, R.id.ll_truck_model_type, "field 'llTruckModelType'", LinearLayout.class);
    target.rvEvaluateInfo = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_info, "field 'rvEvaluateInfo'", RecyclerView.class);
    target.tvTruckContract = Utils.findRequiredViewAsType(source, R.id.tv_truck_contract, "field 'tvTruckContract'", TextView.class);
    target.tvTruckPublish = Utils.findRequiredViewAsType(source, R.id.tv_truck_publish, "field 'tvTruckPublish'", TextView.class);
    // This field keeps its underscore name, so the quoted name in any error message matches it
    // exactly.
    target.tv_eva_score = Utils.findRequiredViewAsType(source, R.id.tv_eva_score, "field 'tv_eva_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckInfoActivityZY target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used.
    this.target = null;

    // Setting every bound field to null means the activity no longer holds references to the old
    // view hierarchy after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.mzTruckBanner = null;
    target.ivDriverImg = null;
    target.ratScore = null;
    target.tvTruckName = null;
    target.tvTruckStatus = null;
    target.tvTruckNum = null;
    target.tvTruckDet = null;
    target.ivAttention = null;
    target.tvAttention = null;
    target.llAttention = null;
    target.tvSelectType = null;
    target.tvMore1 = null;
    target.llSupplyType = null;
    target.rvTruckLoad = null;
    target.tvSelectType1 = null;
    target.tvMore2 = null;
    target.llTruckModelType = null;
    target.rvEvaluateInfo = null;
    target.tvTruckContract = null;
    target.tvTruckPublish = null;
    target.tv_eva_score = null;
  }
}
