/*
 * Binds the views of a two-page driver verification layout into the fields of a
 * DriverVerifyActivityZY instance, and later releases them. The constructor looks up each view by
 * resource id under one source view and assigns it to the matching activity field. unbind() then
 * nulls those same fields and the stored target. Every view must already exist under the source
 * when the constructor runs, and unbind() may succeed only once per binding.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

/**
 * Implements Butter Knife's Unbinder, so the holder of this object controls when the activity's
 * view references are dropped by calling unbind().
 */
public class DriverVerifyActivityZY_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as the sign that the bindings
   * were already cleared.
   */
  private DriverVerifyActivityZY target;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must be set
   * before this call or the required lookups below throw.
   */
  @UiThread
  public DriverVerifyActivityZY_ViewBinding(DriverVerifyActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view whose subtree holds every id used below; lookups are not limited to
   * direct children.
   */
  @UiThread
  public DriverVerifyActivityZY_ViewBinding(DriverVerifyActivityZY target, View source) {
    // Stored so unbind() can reach the same activity instance later without taking a parameter.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id, throws IllegalStateException if
    // no view has it, and casts the view to the given class; the quoted field text appears only in
    // that error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Uses findRequiredView with no class argument, so any view type at this id is accepted and
    // the field gets a plain View.
    target.vNextStep = Utils.findRequiredView(source, R.id.v_next_step, "field 'vNextStep'");
    target.ivNextStep = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'ivNextStep'", ImageView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.etContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'etContractName'", EditText.class);
    target.etContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'etContractPhone'", EditText.class);
    target.etIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'etIdcardNum'", EditText.class);
    target.etJobsCertificate = Utils.findRequiredViewAsType(source, R.id.et_jobs_certificate, "field 'etJobsCertificate'", EditText.class);
    // The id-card, certificate and licence groups each bind a photo ImageView, a second ImageView
    // and a reset or delete TextView; all three ids must be present for each group.
    target.ivIdCardZPhoto = Utils.findRequiredViewAsType(source, R.id.iv_idCard_Z_photo, "field 'ivIdCardZPhoto'", ImageView.class);
    target.ivIdCardZ = Utils.findRequiredViewAsType(source, R.id.iv_idCard_Z, "field 'ivIdCardZ'", ImageView.class);
    target.tvIdCardZReset = Utils.findRequiredViewAsType(source, R.id.tv_idCard_Z_reset, "field 'tvIdCardZReset'", TextView.class);
    target.ivIdCardFPhoto = Utils.findRequiredViewAsType(source, R.id.iv_idCard_F_photo, "field 'ivIdCardFPhoto'", ImageView.class);
    target.ivIdCardF = Utils.findRequiredViewAsType(source, R.id.iv_idCard_F, "field 'ivIdCardF'", ImageView.class);
    target.tvIdCardFReset = Utils.findRequiredViewAsType(source, R.id.tv_idCard_F_reset, "field 'tvIdCardFReset'", TextView.class);
    target.ivJobsCertificatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_jobs_certificate_photo, "field 'ivJobsCertificatePhoto'", ImageView.class);
    target.ivJobsCertificate = Utils.findRequiredViewAsType(source, R.id.iv_jobs_certificate, "field 'ivJobsCertificate'", ImageView.class);
    target.tvJobsCertificateDelete = Utils.findRequiredViewAsType(source, R.id.tv_jobs_certificate_delete, "field 'tvJobsCertificateDelete'", TextView.class);
    target.ivDriverCertificatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_driver_certificate_photo, "field 'ivDriverCertificatePhoto'", ImageView.class);
    target.ivDriverCertificate = Utils.findRequiredViewAsType(source, R.id.iv_driver_certificate, "field 'ivDriverCertificate'", ImageView.class);
    target.tvvDriverCertificateDelete = Utils.findRequiredViewAsType(source, R.id.tvv_driver_certificate_delete, "field 'tvvDriverCertificateDelete'", TextView.class);
    target.tvBtnNextStep = Utils.findRequiredViewAsType(source, R.id.tv_btn_next_step, "field 'tvBtnNextStep'", TextView.class);
    // The first page's container is bound together with its child views, and the second page's
    // views follow in the same constructor. Both pages must therefore be in one hierarchy at bind
    // time, whichever of them is visible.
    target.llVerifyPage1 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page1, "field 'llVerifyPage1'", LinearLayout.class);
    target.etHolderName = Utils.findRequiredViewAsType(source, R.id.et_holder_name, "field 'etHolderName'", EditText.class);
    target.etTruckCarNum = Utils.findRequiredViewAsType(source, R.id.et_truck_carNum, "field 'etTruckCarNum'", EditText.class);
    target.ivDriverLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_photo, "field 'ivDriverLicensePhoto'", ImageView.class);
    target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'ivDriverLicense'", ImageView.class);
    // The cast follows the class argument, not the field's prefix, so the layout must hold a
    // TextView at this id.
    target.ivDriverLicenseReset = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_reset, "field 'ivDriverLicenseReset'", TextView.class);
    target.ivRoadTransportLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license_photo, "field 'ivRoadTransportLicensePhoto'", ImageView.class);
    target.ivRoadTransportLicense = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license, "field 'ivRoadTransportLicense'", ImageView.class);
    // Bound as a TextView like the field above; a view of another type at this id would fail the
    // cast here instead of later in activity code.
    target.ivRoadTransportLicenseReset = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license_reset, "field 'ivRoadTransportLicenseReset'", TextView.class);
    target.etRoadOpenLicense = Utils.findRequiredViewAsType(source, R.id.et_road_open_license, "field 'etRoadOpenLicense'", EditText.class);
    target.etRoadTransportNum = Utils.findRequiredViewAsType(source, R.id.et_road_transport_num, "field 'etRoadTransportNum'", EditText.class);
    target.etTruckTrailerCarNum = Utils.findRequiredViewAsType(source, R.id.et_truck_trailer_carNum, "field 'etTruckTrailerCarNum'", EditText.class);
    target.tvTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_truck_model, "field 'tvTruckModel'", TextView.class);
    // The truck model and length each bind a TextView for the value and a LinearLayout around it,
    // so both ids are required even if only one of them is used.
    target.llTruckModel = Utils.findRequiredViewAsType(source, R.id.ll_truck_model, "field 'llTruckModel'", LinearLayout.class);
    target.tvTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_truck_length, "field 'tvTruckLength'", TextView.class);
    target.llTruckLength = Utils.findRequiredViewAsType(source, R.id.ll_truck_length, "field 'llTruckLength'", LinearLayout.class);
    target.etTruckWeight = Utils.findRequiredViewAsType(source, R.id.et_truck_weight, "field 'etTruckWeight'", EditText.class);
    target.ivTruckPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo1, "field 'ivTruckPhoto1'", ImageView.class);
    target.ivTruckPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo2, "field 'ivTruckPhoto2'", ImageView.class);
    // This is the only CheckBox lookup; a different widget at this id fails the cast while
    // binding.
    target.cbAgreeLause = Utils.findRequiredViewAsType(source, R.id.cb_agree_lause, "field 'cbAgreeLause'", CheckBox.class);
    target.tvAgreeLause = Utils.findRequiredViewAsType(source, R.id.tv_agree_lause, "field 'tvAgreeLause'", TextView.class);
    target.tvSawLause = Utils.findRequiredViewAsType(source, R.id.tv_saw_lause, "field 'tvSawLause'", TextView.class);
    target.tvBtnVerifyFinish = Utils.findRequiredViewAsType(source, R.id.tv_btn_verify_finish, "field 'tvBtnVerifyFinish'", TextView.class);
    // The second page's container is bound after its children, but the order has no effect because
    // each lookup searches source on its own.
    target.llVerifyPage2 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page2, "field 'llVerifyPage2'", LinearLayout.class);
    // The brand-model container and text are bound last; they are still required, so a layout
    // without them fails the whole constructor.
    target.llCarBrandModel = Utils.findRequiredViewAsType(source, R.id.ll_car_brand_model, "field 'llCarBrandModel'", LinearLayout.class);
    target.tvCarBrandModel = Utils.findRequiredViewAsType(source, R.id.tv_car_brand_model, "field 'tvCarBrandModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared first and the nulling below still
    // reaches the activity.
    DriverVerifyActivityZY target = this.target;
    // A second unbind() finds the target null and throws, so a double release fails at once
    // instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object already counts as unbound while the field nulling
    // runs.
    this.target = null;

    // Nulls each field that the constructor assigned, so the activity no longer holds these views;
    // any activity code that reads them after this point gets null.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.vNextStep = null;
    target.ivNextStep = null;
    target.tvNextStep = null;
    target.etContractName = null;
    target.etContractPhone = null;
    target.etIdcardNum = null;
    target.etJobsCertificate = null;
    target.ivIdCardZPhoto = null;
    target.ivIdCardZ = null;
    target.tvIdCardZReset = null;
    target.ivIdCardFPhoto = null;
    target.ivIdCardF = null;
    target.tvIdCardFReset = null;
    target.ivJobsCertificatePhoto = null;
    target.ivJobsCertificate = null;
    target.tvJobsCertificateDelete = null;
    target.ivDriverCertificatePhoto = null;
    target.ivDriverCertificate = null;
    target.tvvDriverCertificateDelete = null;
    target.tvBtnNextStep = null;
    // The page containers are released along with their children, the same as every other field.
    target.llVerifyPage1 = null;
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
    target.tvTruckModel = null;
    target.llTruckModel = null;
    target.tvTruckLength = null;
    target.llTruckLength = null;
    target.etTruckWeight = null;
    target.ivTruckPhoto1 = null;
    target.ivTruckPhoto2 = null;
    target.cbAgreeLause = null;
    target.tvAgreeLause = null;
    target.tvSawLause = null;
    target.tvBtnVerifyFinish = null;
    // Nulling the second page's container releases that page's root reference, along with each
    // child view nulled here.
    target.llVerifyPage2 = null;
    target.llCarBrandModel = null;
    // This is the last assignment; after it, neither this object nor the activity fields keep any
    // bound view.
    target.tvCarBrandModel = null;
  }
}
