/*
 * Finds the sixteen views of the verified-company info screen under one root and stores them in
 * fields of CompanyVerifyInfoActivityZY. unbind sets those fields back to null. Each lookup checks
 * the view's type against the field's class. unbind may run once only, because a second call
 * throws.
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

public class CompanyVerifyInfoActivityZY_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CompanyVerifyInfoActivityZY target;

  @UiThread
  public CompanyVerifyInfoActivityZY_ViewBinding(CompanyVerifyInfoActivityZY target) {
    // Searches from the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyVerifyInfoActivityZY_ViewBinding(CompanyVerifyInfoActivityZY target, View source) {
    // The target is stored first so unbind can reach it. A missing id or a wrong widget type makes
    // the lookup throw.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Checked against ImageView to match the field's declared type.
    target.tvUserAvator = Utils.findRequiredViewAsType(source, R.id.tv_user_avator, "field 'tvUserAvator'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'tvContractPhone'", TextView.class);
    target.tvIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_idcard_num, "field 'tvIdcardNum'", TextView.class);
    target.tvBusinessLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_business_license_num, "field 'tvBusinessLicenseNum'", TextView.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    target.ivRoadTransportLicense = Utils.findRequiredViewAsType(source, R.id.iv_road_transport_license, "field 'ivRoadTransportLicense'", ImageView.class);
  }

  /**
   * Overriding subclasses must call super. The target is cleared before the fields, so a second
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyInfoActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen view references so the activity no longer holds its view tree. The fields
    // must not be used after this point.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvUserAvator = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvAccountType = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvContractName = null;
    target.tvContractPhone = null;
    target.tvIdcardNum = null;
    target.tvBusinessLicenseNum = null;
    target.ivBusinessLicense = null;
    target.ivRoadTransportLicense = null;
  }
}
