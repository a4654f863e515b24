/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor looks
 * up each ID in a source view and casts the result into the matching field, and unbind sets every
 * field back to null. The one-argument constructor uses the activity window's decor view as the
 * source, so it can run only after the content view is set. unbind is allowed once per binding.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class DriverVerifyInfoActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind runs. A null value marks the binding as cleared.
   */
  private DriverVerifyInfoActivityZY target;

  @UiThread
  public DriverVerifyInfoActivityZY_ViewBinding(DriverVerifyInfoActivityZY target) {
    // Uses the decor view so that lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverVerifyInfoActivityZY_ViewBinding(DriverVerifyInfoActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class.
    // The quoted field name makes that error name the field, so a layout that lacks any of these
    // IDs fails at bind time rather than later.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvUserAvator = Utils.findRequiredViewAsType(source, R.id.tv_user_avator, "field 'tvUserAvator'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvVerifyName = Utils.findRequiredViewAsType(source, R.id.tv_verify_name, "field 'tvVerifyName'", TextView.class);
    target.tvVerifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone, "field 'tvVerifyPhone'", TextView.class);
    target.tvVerifyIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_verify_idcard_num, "field 'tvVerifyIdcardNum'", TextView.class);
    target.tvJobCertificate = Utils.findRequiredViewAsType(source, R.id.tv_job_certificate, "field 'tvJobCertificate'", TextView.class);
    target.ivJobCertificate = Utils.findRequiredViewAsType(source, R.id.iv_job_certificate, "field 'ivJobCertificate'", ImageView.class);
    target.ivDriverCertificate = Utils.findRequiredViewAsType(source, R.id.iv_driver_certificate, "field 'ivDriverCertificate'", ImageView.class);
    target.tvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'tvHolder'", TextView.class);
    target.tvHolderIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_holder_idcard_num, "field 'tvHolderIdcardNum'", TextView.class);
    target.tvTruckCarNum = Utils.findRequiredViewAsType(source, R.id.tv_truck_carNum, "field 'tvTruckCarNum'", TextView.class);
    target.ivTravelCertificate = Utils.findRequiredViewAsType(source, R.id.iv_travel_certificate, "field 'ivTravelCertificate'", ImageView.class);
    target.ivTransportCertificate = Utils.findRequiredViewAsType(source, R.id.iv_transport_certificate, "field 'ivTransportCertificate'", ImageView.class);
    target.tvRoadBusCertificate = Utils.findRequiredViewAsType(source, R.id.tv_road_bus_certificate, "field 'tvRoadBusCertificate'", TextView.class);
    target.tvRoadTransportCertificate = Utils.findRequiredViewAsType(source, R.id.tv_road_transport_certificate, "field 'tvRoadTransportCertificate'", TextView.class);
    target.tvTruckCertificate = Utils.findRequiredViewAsType(source, R.id.tv_truck_certificate, "field 'tvTruckCertificate'", TextView.class);
    target.tvTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_truck_model, "field 'tvTruckModel'", TextView.class);
    target.tvTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_truck_length, "field 'tvTruckLength'", TextView.class);
    target.tvTruckWeight = Utils.findRequiredViewAsType(source, R.id.tv_truck_weight, "field 'tvTruckWeight'", TextView.class);
    target.ivTruckPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo1, "field 'ivTruckPhoto1'", ImageView.class);
    target.ivTruckPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo2, "field 'ivTruckPhoto2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverVerifyInfoActivityZY target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    // Nulling each view field stops the activity from holding views after unbinding, and any later
    // use of these fields fails with a null reference.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvUserAvator = null;
    target.tvUserName = null;
    target.tvAccountType = null;
    target.tvVerifyName = null;
    target.tvVerifyPhone = null;
    target.tvVerifyIdcardNum = null;
    target.tvJobCertificate = null;
    target.ivJobCertificate = null;
    target.ivDriverCertificate = null;
    target.tvHolder = null;
    target.tvHolderIdcardNum = null;
    target.tvTruckCarNum = null;
    target.ivTravelCertificate = null;
    target.ivTransportCertificate = null;
    target.tvRoadBusCertificate = null;
    target.tvRoadTransportCertificate = null;
    target.tvTruckCertificate = null;
    target.tvTruckModel = null;
    target.tvTruckLength = null;
    target.tvTruckWeight = null;
    target.ivTruckPhoto1 = null;
    target.ivTruckPhoto2 = null;
  }
}
