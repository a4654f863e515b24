/*
 * Connects the views of a ChangeCarActivityZY screen to its fields and later releases them, using
 * ButterKnife's Unbinder contract. A constructor looks up each view by resource id under a root
 * view, casts it to the field's type and stores it on the activity. unbind() then sets all those
 * fields back to null. The intended order is to bind once after the layout exists and unbind at
 * most once, because a second unbind throws.
 */
package com.quavifen.yjzhiyun.view.mine;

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

public class ChangeCarActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value marks the bindings as already cleared.
   */
  private ChangeCarActivityZY target;

  /**
   * Uses the window's decor view as the search root, so every view in the window can be found. The
   * content layout must already be set, or the lookups below find nothing and fail.
   */
  @UiThread
  public ChangeCarActivityZY_ViewBinding(ChangeCarActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws if the id is absent under
   * source or the view is not of the given class. The quoted field name goes into that error
   * message.
   */
  @UiThread
  public ChangeCarActivityZY_ViewBinding(ChangeCarActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etHolderName = Utils.findRequiredViewAsType(source, R.id.et_holder_name, "field 'etHolderName'", EditText.class);
    target.etTruckCarNum = Utils.findRequiredViewAsType(source, R.id.et_truck_carNum, "field 'etTruckCarNum'", EditText.class);
    target.ivDriverLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_photo, "field 'ivDriverLicensePhoto'", ImageView.class);
    target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'ivDriverLicense'", ImageView.class);
    target.ivDriverLicenseReset = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_reset, "field 'ivDriverLicenseReset'", TextView.class);
    target.ivRoadTransportLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license_photo, "field 'ivRoadTransportLicensePhoto'", ImageView.class);
    target.ivRoadTransportLicense = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license, "field 'ivRoadTransportLicense'", ImageView.class);
    target.ivRoadTransportLicenseReset = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license_reset, "field 'ivRoadTransportLicenseReset'", TextView.class);
    target.etRoadOpenLicense = Utils.findRequiredViewAsType(source, R.id.et_road_open_license, "field 'etRoadOpenLicense'", EditText.class);
    target.etRoadTransportNum = Utils.findRequiredViewAsType(source, R.id.et_road_transport_num, "field 'etRoadTransportNum'", EditText.class);
    target.etTruckTrailerCarNum = Utils.findRequiredViewAsType(source, R.id.et_truck_trailer_carNum, "field 'etTruckTrailerCarNum'", EditText.class);
    target.llCarBrandModel = Utils.findRequiredViewAsType(source, R.id.ll_car_brand_model, "field 'llCarBrandModel'", LinearLayout.class);
    target.tvCarBrandModel = Utils.findRequiredViewAsType(source, R.id.tv_car_brand_model, "field 'tvCarBrandModel'", TextView.class);
    target.llTruckModel = Utils.findRequiredViewAsType(source, R.id.ll_truck_model, "field 'llTruckModel'", LinearLayout.class);
    target.tvTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_truck_model, "field 'tvTruckModel'", TextView.class);
    target.tvTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_truck_length, "field 'tvTruckLength'", TextView.class);
    target.llTruckLength = Utils.findRequiredViewAsType(source, R.id.ll_truck_length, "field 'llTruckLength'", LinearLayout.class);
    target.etTruckWeight = Utils.findRequiredViewAsType(source, R.id.et_truck_weight, "field 'etTruckWeight'", EditText.class);
    target.ivTruckPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo1, "field 'ivTruckPhoto1'", ImageView.class);
    target.ivTruckPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo2, "field 'ivTruckPhoto2'", ImageView.class);
    target.tvBtnVerifyFinish = Utils.findRequiredViewAsType(source, R.id.tv_btn_verify_finish, "field 'tvBtnVerifyFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCarActivityZY target = this.target;
    // Fails loudly on a second call instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's own reference to the activity before the fields are cleared, so it no
    // longer holds the activity either.
    this.target = null;

    // Setting each field to null means the activity stops holding references to the views after
    // unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.etHolderName = null;
    target.etTruckCarNum = null;
    target.ivDriverLicensePhoto = null;
    target.ivDriverLicense = null;
    target.ivDriverLicenseReset = null;
    target.ivRoadTransportLicensePhoto = null;
    target.ivRoadTransportLicense = null;
    target.ivRoadTransportLicenseReset = null;
    target.etRoadOpenLicense = null;
    target.etRoadTransportNum = null;
    target.etTruckTrailerCarNum = null;
    target.llCarBrandModel = null;
    target.tvCarBrandModel = null;
    target.llTruckModel = null;
    target.tvTruckModel = null;
    target.tvTruckLength = null;
    target.llTruckLength = null;
    target.etTruckWeight = null;
    target.ivTruckPhoto1 = null;
    target.ivTruckPhoto2 = null;
    target.tvBtnVerifyFinish = null;
  }
}
