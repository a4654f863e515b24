/*
 * Connects each @BindView field of OwnerVerifyActivityZY to its view by looking up the matching
 * resource id under a root view, and unbind clears those fields again. ButterKnife calls the
 * constructor when the activity binds, and unbind when it lets go of the views.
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

public class OwnerVerifyActivityZY_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private OwnerVerifyActivityZY target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public OwnerVerifyActivityZY_ViewBinding(OwnerVerifyActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerVerifyActivityZY_ViewBinding(OwnerVerifyActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.vNextStep = Utils.findRequiredView(source, R.id.v_next_step, "field 'vNextStep'");
    target.ivNextStep = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'ivNextStep'", ImageView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.etContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'etContractName'", EditText.class);
    target.etContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'etContractPhone'", EditText.class);
    target.tvBtnNextStep = Utils.findRequiredViewAsType(source, R.id.tv_btn_next_step, "field 'tvBtnNextStep'", TextView.class);
    target.llVerifyPage1 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page1, "field 'llVerifyPage1'", RelativeLayout.class);
    target.cbAgreeLause = Utils.findRequiredViewAsType(source, R.id.cb_agree_lause, "field 'cbAgreeLause'", CheckBox.class);
    target.tvAgreeLause = Utils.findRequiredViewAsType(source, R.id.tv_agree_lause, "field 'tvAgreeLause'", TextView.class);
    target.tvSawLause = Utils.findRequiredViewAsType(source, R.id.tv_saw_lause, "field 'tvSawLause'", TextView.class);
    target.tvBtnVerifyFinish = Utils.findRequiredViewAsType(source, R.id.tv_btn_verify_finish, "field 'tvBtnVerifyFinish'", TextView.class);
    target.llVerifyPage2 = Utils.findRequiredViewAsType(source, R.id.ll_verify_page2, "field 'llVerifyPage2'", LinearLayout.class);
    target.ivTakePhotoOpenPhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_open_photo, "field 'ivTakePhotoOpenPhoto'", ImageView.class);
    target.ivTakePhotoOpen = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_open, "field 'ivTakePhotoOpen'", ImageView.class);
    target.tvResTakePhotoOpen = Utils.findRequiredViewAsType(source, R.id.tv_res_take_photo_open, "field 'tvResTakePhotoOpen'", TextView.class);
    target.ivTakePhotoLicensePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_license_photo, "field 'ivTakePhotoLicensePhoto'", ImageView.class);
    target.ivTakePhotoLicense = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_license, "field 'ivTakePhotoLicense'", ImageView.class);
    target.tvResTakePhotoLicense = Utils.findRequiredViewAsType(source, R.id.tv_res_take_photo_license, "field 'tvResTakePhotoLicense'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. Otherwise it nulls
   * every bound field so the activity no longer holds references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnerVerifyActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.vNextStep = null;
    target.ivNextStep = null;
    target.tvNextStep = null;
    target.etContractName = null;
    target.etContractPhone = null;
    target.tvBtnNextStep = null;
    target.llVerifyPage1 = null;
    target.cbAgreeLause = null;
    target.tvAgreeLause = null;
    target.tvSawLause = null;
    target.tvBtnVerifyFinish = null;
    target.llVerifyPage2 = null;
    target.ivTakePhotoOpenPhoto = null;
    target.ivTakePhotoOpen = null;
    target.tvResTakePhotoOpen = null;
    target.ivTakePhotoLicensePhoto = null;
    target.ivTakePhotoLicense = null;
    target.tvResTakePhotoLicense = null;
  }
}
