/*
 * Looks up the views of a two-page company verification form under one root view and stores them
 * in fields of CompanyVerifyActivityZY, then later sets those fields back to null. The constructor
 * finds each view by resource id and checks it against the expected widget class. unbind reverses
 * this. It must run at most once per binding, because a second call throws. The activity's fields
 * are valid only between construction and unbind.
 */
package com.quavifen.yjzhiyun.view.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class CompanyVerifyActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null here means the bindings were already cleared, and
   * unbind checks for that.
   */
  private CompanyVerifyActivityZY target;

  /**
   * The activity's window decor view is used as the search root. The content view must therefore
   * be set before this runs, or the required-view lookups fail.
   */
  @UiThread
  public CompanyVerifyActivityZY_ViewBinding(CompanyVerifyActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyVerifyActivityZY_ViewBinding(CompanyVerifyActivityZY target, View source) {
    // The target is stored before any lookup so that unbind can reach the activity later. Each
    // lookup below fails with an exception if the id is missing under source or the view has
    // another type.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.vNextStep = Utils.findRequiredView(source, R.id.v_next_step, "field 'vNextStep'");
    target.ivNextStep = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'ivNextStep'", ImageView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etCompanyContract = Utils.findRequiredViewAsType(source, R.id.et_company_contract, "field 'etCompanyContract'", EditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    target.etCompanyIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_company_idcard_num, "field 'etCompanyIdcardNum'", EditText.class);
    target.etOpenLicenseNum = Utils.findRequiredViewAsType(source, R.id.et_open_license_num, "field 'etOpenLicenseNum'", EditText.class);
    target.tvBtnNextStep = Utils.findRequiredViewAsType(source, R.id.tv_btn_next_step, "field 'tvBtnNextStep'", TextView.class);
    // The type check is against RelativeLayout, so the element with this id must be a
    // RelativeLayout or a subclass of it.
    target.llVerifyPage1 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page1, "field 'llVerifyPage1'", RelativeLayout.class);
    target.ivTakePhotoOpenPhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_open_photo, "field 'ivTakePhotoOpenPhoto'", ImageView.class);
    target.ivTakePhotoOpen = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_open, "field 'ivTakePhotoOpen'", ImageView.class);
    target.tvResTakePhotoOpen = Utils.findRequiredViewAsType(source, R.id.tv_res_take_photo_open, "field 'tvResTakePhotoOpen'", TextView.class);
    target.ivTakePhotoLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_license_photo, "field 'ivTakePhotoLicensePhoto'", ImageView.class);
    target.ivTakePhotoLicense = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_license, "field 'ivTakePhotoLicense'", ImageView.class);
    target.tvResTakePhotoLicense = Utils.findRequiredViewAsType(source, R.id.tv_res_take_photo_license, "field 'tvResTakePhotoLicense'", TextView.class);
    target.cbAgreeLause = Utils.findRequiredViewAsType(source, R.id.cb_agree_lause, "field 'cbAgreeLause'", CheckBox.class);
    target.tvAgreeLause = Utils.findRequiredViewAsType(source, R.id.tv_agree_lause, "field 'tvAgreeLause'", TextView.class);
    target.tvSawLause = Utils.findRequiredViewAsType(source, R.id.tv_saw_lause, "field 'tvSawLause'", TextView.class);
    target.tvBtnVerifyFinish = Utils.findRequiredViewAsType(source, R.id.tv_btn_verify_finish, "field 'tvBtnVerifyFinish'", TextView.class);
    // The second page's container must be a LinearLayout or a subclass of it.
    target.llVerifyPage2 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page2, "field 'llVerifyPage2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree. Code in the activity
    // must not use these fields after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.vNextStep = null;
    target.ivNextStep = null;
    target.tvNextStep = null;
    target.etCompanyName = null;
    target.etCompanyAddress = null;
    target.etCompanyContract = null;
    target.etCompanyPhone = null;
    target.etCompanyIdcardNum = null;
    target.etOpenLicenseNum = null;
    target.tvBtnNextStep = null;
    target.llVerifyPage1 = null;
    target.ivTakePhotoOpenPhoto = null;
    target.ivTakePhotoOpen = null;
    target.tvResTakePhotoOpen = null;
    target.ivTakePhotoLicensePhoto = null;
    target.ivTakePhotoLicense = null;
    target.tvResTakePhotoLicense = null;
    target.cbAgreeLause = null;
    target.tvAgreeLause = null;
    target.tvSawLause = null;
    target.tvBtnVerifyFinish = null;
    target.llVerifyPage2 = null;
  }
}
