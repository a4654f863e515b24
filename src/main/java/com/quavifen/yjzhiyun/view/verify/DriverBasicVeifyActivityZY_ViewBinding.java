/*
 * Fills each @BindView field of the activity with its view from the inflated layout, and sets them
 * all back to null on unbind. The constructor must run after the layout is set and before any of
 * those fields are used.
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
 * Holds the bound activity until unbind, which uses that reference to clear the fields.
 */
public class DriverBasicVeifyActivityZY_ViewBinding implements Unbinder {
  private DriverBasicVeifyActivityZY target;

  @UiThread
  public DriverBasicVeifyActivityZY_ViewBinding(DriverBasicVeifyActivityZY target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverBasicVeifyActivityZY_ViewBinding(DriverBasicVeifyActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class, failing at bind
    // time when the view is absent. The quoted field name is used in that failure message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etContractName = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'etContractName'", EditText.class);
    target.etContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'etContractPhone'", EditText.class);
    target.etIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'etIdcardNum'", EditText.class);
    target.tvBrandType = Utils.findRequiredViewAsType(source, R.id.tv_brand_type, "field 'tvBrandType'", TextView.class);
    target.llTruckBrandType = Utils.findRequiredViewAsType(source, R.id.ll_truck_brand_type, "field 'llTruckBrandType'", LinearLayout.class);
    target.etTruckCarNum = Utils.findRequiredViewAsType(source, R.id.et_truck_carNum, "field 'etTruckCarNum'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_truck_model, "field 'tvTruckModel'", TextView.class);
    target.llTruckModel = Utils.findRequiredViewAsType(source, R.id.ll_truck_model, "field 'llTruckModel'", LinearLayout.class);
    target.tvTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_truck_length, "field 'tvTruckLength'", TextView.class);
    target.llTruckLength = Utils.findRequiredViewAsType(source, R.id.ll_truck_length, "field 'llTruckLength'", LinearLayout.class);
    target.etCompanyContract = Utils.findRequiredViewAsType(source, R.id.et_company_contract, "field 'etCompanyContract'", EditText.class);
    target.ivTruckPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo1, "field 'ivTruckPhoto1'", ImageView.class);
    target.ivTruckPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo2, "field 'ivTruckPhoto2'", ImageView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.cbAgreeLause = Utils.findRequiredViewAsType(source, R.id.cb_agree_lause, "field 'cbAgreeLause'", CheckBox.class);
    target.tvAgreeLause = Utils.findRequiredViewAsType(source, R.id.tv_agree_lause, "field 'tvAgreeLause'", TextView.class);
    target.tvSawLause = Utils.findRequiredViewAsType(source, R.id.tv_saw_lause, "field 'tvSawLause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverBasicVeifyActivityZY target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so no view can be reached
    // through a field after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.etContractName = null;
    target.etContractPhone = null;
    target.etIdcardNum = null;
    target.tvBrandType = null;
    target.llTruckBrandType = null;
    target.etTruckCarNum = null;
    target.textView = null;
    target.tvTruckModel = null;
    target.llTruckModel = null;
    target.tvTruckLength = null;
    target.llTruckLength = null;
    target.etCompanyContract = null;
    target.ivTruckPhoto1 = null;
    target.ivTruckPhoto2 = null;
    target.tvBtnSubmit = null;
    target.cbAgreeLause = null;
    target.tvAgreeLause = null;
    target.tvSawLause = null;
  }
}
