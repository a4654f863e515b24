/*
 * Binds the activity's view fields to views in its layout and later releases them. The constructor
 * looks up each id under a root view, checks its type and assigns it to the matching field of
 * CarrierVerifyInfoActivityZY. unbind then sets every one of those fields back to null and clears
 * the stored target. The bindings therefore hold between construction, which needs the layout
 * already in place, and a single call to unbind.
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

public class CarrierVerifyInfoActivityZY_ViewBinding implements Unbinder {
  /**
   * The target is held only until unbind. A null value here marks the bindings as cleared and
   * makes a second unbind throw.
   */
  private CarrierVerifyInfoActivityZY target;

  @UiThread
  public CarrierVerifyInfoActivityZY_ViewBinding(CarrierVerifyInfoActivityZY target) {
    // The search starts from the window's decor view, so the content view must already be set, or
    // the first lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierVerifyInfoActivityZY_ViewBinding(CarrierVerifyInfoActivityZY target, View source) {
    // The target is stored before the lookups so that unbind can later find which activity's
    // fields to clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error. All 23 lookups run in one
    // pass, so a single missing id leaves every later field unset.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvUserAvator = Utils.findRequiredViewAsType(source, R.id.tv_user_avator, "field 'tvUserAvator'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyContract = Utils.findRequiredViewAsType(source, R.id.tv_company_contract, "field 'tvCompanyContract'", TextView.class);
    target.tvContractCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_company_phone, "field 'tvContractCompanyPhone'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'tvContractPhone'", TextView.class);
    target.tvOpenCertificate = Utils.findRequiredViewAsType(source, R.id.tv_open_certificate, "field 'tvOpenCertificate'", TextView.class);
    target.tvOpenCertificateNumber = Utils.findRequiredViewAsType(source, R.id.tv_open_certificate_number, "field 'tvOpenCertificateNumber'", TextView.class);
    target.tvOpenCertificateAppkey = Utils.findRequiredViewAsType(source, R.id.tv_open_certificate_appkey, "field 'tvOpenCertificateAppkey'", TextView.class);
    target.tvCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tvCreditCode'", TextView.class);
    target.ivOneselfPhotoZ = Utils.findRequiredViewAsType(source, R.id.iv_oneself_photo_z, "field 'ivOneselfPhotoZ'", ImageView.class);
    target.ivIDcardPhotoZ = Utils.findRequiredViewAsType(source, R.id.iv_IDcard_photo_z, "field 'ivIDcardPhotoZ'", ImageView.class);
    target.ivIDcardPhotoF = Utils.findRequiredViewAsType(source, R.id.iv_IDcard_photo_f, "field 'ivIDcardPhotoF'", ImageView.class);
    target.ivStorefrontPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Storefront_photo, "field 'ivStorefrontPhoto'", ImageView.class);
    target.ivOpenLicense = Utils.findRequiredViewAsType(source, R.id.iv_open_license, "field 'ivOpenLicense'", ImageView.class);
    target.ivLoadTransportLicense = Utils.findRequiredViewAsType(source, R.id.iv_load_transport_license, "field 'ivLoadTransportLicense'", ImageView.class);
    target.ivCompanyTaxesCertificate = Utils.findRequiredViewAsType(source, R.id.iv_company_taxes_certificate, "field 'ivCompanyTaxesCertificate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierVerifyInfoActivityZY target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of these
    // fields in the activity, such as a callback arriving after unbind, throws
    // NullPointerException.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvUserAvator = null;
    target.tvUserName = null;
    target.tvAccountType = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvCompanyContract = null;
    target.tvContractCompanyPhone = null;
    target.tvContractPhone = null;
    target.tvOpenCertificate = null;
    target.tvOpenCertificateNumber = null;
    target.tvOpenCertificateAppkey = null;
    target.tvCreditCode = null;
    target.ivOneselfPhotoZ = null;
    target.ivIDcardPhotoZ = null;
    target.ivIDcardPhotoF = null;
    target.ivStorefrontPhoto = null;
    target.ivOpenLicense = null;
    target.ivLoadTransportLicense = null;
    target.ivCompanyTaxesCertificate = null;
  }
}
