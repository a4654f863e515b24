/*
 * Binds SendClauseActivityZY's fields to views in its layout and later lets them go again. The
 * constructor resolves each field by id under a source view, checks its class and writes it into
 * the activity. unbind first clears the stored target, so a second call throws
 * IllegalStateException. It then nulls the same fields in the same order. A field added to or
 * removed from the activity's @BindView set needs a matching line in both methods, or it stays
 * null or is never released.
 */
package com.quavifen.yjzhiyun.view.clause;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SendClauseActivityZY_ViewBinding implements Unbinder {
  private SendClauseActivityZY target;

  @UiThread
  public SendClauseActivityZY_ViewBinding(SendClauseActivityZY target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendClauseActivityZY_ViewBinding(SendClauseActivityZY target, View source) {
    // Kept so that unbind can reach the same activity. Each lookup below throws
    // IllegalStateException for a missing id or a view of another class, and names the field from
    // the quoted text.
    this.target = target;

    // These title-bar ids are the same ones BusnessTypeActivityZY binds, so both layouts have to
    // define them.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Uses findRequiredView with no class check, so any View with this id is accepted.
    target.vNextStep = Utils.findRequiredView(source, R.id.v_next_step, "field 'vNextStep'");
    target.ivNextStep = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'ivNextStep'", ImageView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // Looked up as EditText despite the tv prefix, so the layout element must be an EditText or a
    // subclass of it.
    target.tvSupplyWeight = Utils.findRequiredViewAsType(source, R.id.tv_supply_weight, "field 'tvSupplyWeight'", EditText.class);
    // The start group binds three EditTexts, each followed by a Spinner, and ends with a total
    // TextView. The end group below repeats this pattern with its own ids.
    target.etStartOil = Utils.findRequiredViewAsType(source, R.id.et_start_oil, "field 'etStartOil'", EditText.class);
    target.spStartPayStyle1 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle1, "field 'spStartPayStyle1'", Spinner.class);
    target.etStartEtc = Utils.findRequiredViewAsType(source, R.id.et_start_etc, "field 'etStartEtc'", EditText.class);
    target.spStartPayStyle2 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle2, "field 'spStartPayStyle2'", Spinner.class);
    target.etStartCash = Utils.findRequiredViewAsType(source, R.id.et_start_cash, "field 'etStartCash'", EditText.class);
    target.spStartPayStyle3 = Utils.findRequiredViewAsType(source, R.id.sp_start_payStyle3, "field 'spStartPayStyle3'", Spinner.class);
    target.tvStartTotal = Utils.findRequiredViewAsType(source, R.id.tv_start_total, "field 'tvStartTotal'", TextView.class);
    target.etEndOil = Utils.findRequiredViewAsType(source, R.id.et_end_oil, "field 'etEndOil'", EditText.class);
    target.spEndPayStyle1 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle1, "field 'spEndPayStyle1'", Spinner.class);
    target.etEndEtc = Utils.findRequiredViewAsType(source, R.id.et_end_etc, "field 'etEndEtc'", EditText.class);
    target.spEndPayStyle2 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle2, "field 'spEndPayStyle2'", Spinner.class);
    target.etEndCash = Utils.findRequiredViewAsType(source, R.id.et_end_cash, "field 'etEndCash'", EditText.class);
    target.spEndPayStyle3 = Utils.findRequiredViewAsType(source, R.id.sp_end_payStyle3, "field 'spEndPayStyle3'", Spinner.class);
    target.tvEndTotal = Utils.findRequiredViewAsType(source, R.id.tv_end_total, "field 'tvEndTotal'", TextView.class);
    // etOtherOil is resolved from id et_other, not from an id matching the field name, so renaming
    // either one means changing this line. Unlike the start and end groups, this group binds all
    // its EditTexts before its Spinners and has no total view of its own.
    target.etOtherOil = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOtherOil'", EditText.class);
    target.etOtherEtc = Utils.findRequiredViewAsType(source, R.id.et_other_etc, "field 'etOtherEtc'", EditText.class);
    target.etOtherCash = Utils.findRequiredViewAsType(source, R.id.et_other_cash, "field 'etOtherCash'", EditText.class);
    target.spOtherPayStyle1 = Utils.findRequiredViewAsType(source, R.id.sp_other_payStyle1, "field 'spOtherPayStyle1'", Spinner.class);
    target.spOtherPayStyle2 = Utils.findRequiredViewAsType(source, R.id.sp_other_payStyle2, "field 'spOtherPayStyle2'", Spinner.class);
    target.spOtherPayStyle3 = Utils.findRequiredViewAsType(source, R.id.sp_other_payStyle3, "field 'spOtherPayStyle3'", Spinner.class);
    target.etLauseBeizhu = Utils.findRequiredViewAsType(source, R.id.et_lause_beizhu, "field 'etLauseBeizhu'", EditText.class);
    target.tvLauseTotal = Utils.findRequiredViewAsType(source, R.id.tv_lause_total, "field 'tvLauseTotal'", TextView.class);
    target.tvLastStep = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    target.tvSubmitLause = Utils.findRequiredViewAsType(source, R.id.tv_submit_lause, "field 'tvSubmitLause'", TextView.class);
    // llLauseStep2 and, further down, llLauseStep1 are both bound as LinearLayout, so the layout
    // elements must be LinearLayouts or subclasses of it.
    target.llLauseStep2 = Utils.findRequiredViewAsType(source, R.id.ll_lause_step2, "field 'llLauseStep2'", LinearLayout.class);
    // In this run most views are TextViews, but etAcceptName and etAcceptPhone are EditTexts.
    // Changing an element's type in the layout requires the class given here to match.
    target.tvSupplyRoute = Utils.findRequiredViewAsType(source, R.id.tv_supply_route, "field 'tvSupplyRoute'", TextView.class);
    target.tvTruckDetails = Utils.findRequiredViewAsType(source, R.id.tv_truck_details, "field 'tvTruckDetails'", TextView.class);
    target.tvTruckTime = Utils.findRequiredViewAsType(source, R.id.tv_truck_time, "field 'tvTruckTime'", TextView.class);
    target.tvLoadName = Utils.findRequiredViewAsType(source, R.id.tv_load_name, "field 'tvLoadName'", TextView.class);
    target.tvLoadPhone = Utils.findRequiredViewAsType(source, R.id.tv_load_phone, "field 'tvLoadPhone'", TextView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
    target.etAcceptName = Utils.findRequiredViewAsType(source, R.id.et_accept_name, "field 'etAcceptName'", EditText.class);
    target.etAcceptPhone = Utils.findRequiredViewAsType(source, R.id.et_accept_phone, "field 'etAcceptPhone'", EditText.class);
    target.tvAcceptAddress = Utils.findRequiredViewAsType(source, R.id.tv_accept_address, "field 'tvAcceptAddress'", TextView.class);
    // Each selector pairs a TextView with a LinearLayout: business type, transport type, car
    // length and car model.
    target.tvBusnessType = Utils.findRequiredViewAsType(source, R.id.tv_busness_type, "field 'tvBusnessType'", TextView.class);
    target.llBusnessType = Utils.findRequiredViewAsType(source, R.id.ll_busness_type, "field 'llBusnessType'", LinearLayout.class);
    target.tvTransportType = Utils.findRequiredViewAsType(source, R.id.tv_transport_type, "field 'tvTransportType'", TextView.class);
    target.llTransportType = Utils.findRequiredViewAsType(source, R.id.ll_transport_type, "field 'llTransportType'", LinearLayout.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.llCarLength = Utils.findRequiredViewAsType(source, R.id.ll_car_length, "field 'llCarLength'", LinearLayout.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.llCarModel = Utils.findRequiredViewAsType(source, R.id.ll_car_model, "field 'llCarModel'", LinearLayout.class);
    target.tvBtnNextStep = Utils.findRequiredViewAsType(source, R.id.tv_btn_next_step, "field 'tvBtnNextStep'", TextView.class);
    target.llLauseStep1 = Utils.findRequiredViewAsType(source, R.id.ll_lause_step1, "field 'llLauseStep1'", LinearLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Named sv_info to match its id, unlike the camel-case style used for the other fields; the
    // element must be a ScrollView.
    target.sv_info = Utils.findRequiredViewAsType(source, R.id.sv_info, "field 'sv_info'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the nulling below go on after this.target has been cleared.
    SendClauseActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects every later call.
    this.target = null;

    // Releases every view reference the constructor took, one line per lookup in the same order,
    // so the activity holds none of them after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.vNextStep = null;
    target.ivNextStep = null;
    target.tvNextStep = null;
    target.tvSupplyWeight = null;
    target.etStartOil = null;
    target.spStartPayStyle1 = null;
    target.etStartEtc = null;
    target.spStartPayStyle2 = null;
    target.etStartCash = null;
    target.spStartPayStyle3 = null;
    target.tvStartTotal = null;
    target.etEndOil = null;
    target.spEndPayStyle1 = null;
    target.etEndEtc = null;
    target.spEndPayStyle2 = null;
    target.etEndCash = null;
    target.spEndPayStyle3 = null;
    target.tvEndTotal = null;
    target.etOtherOil = null;
    target.etOtherEtc = null;
    target.etOtherCash = null;
    target.spOtherPayStyle1 = null;
    target.spOtherPayStyle2 = null;
    target.spOtherPayStyle3 = null;
    target.etLauseBeizhu = null;
    target.tvLauseTotal = null;
    target.tvLastStep = null;
    target.tvSubmitLause = null;
    target.llLauseStep2 = null;
    target.tvSupplyRoute = null;
    target.tvTruckDetails = null;
    target.tvTruckTime = null;
    target.tvLoadName = null;
    target.tvLoadPhone = null;
    target.tvLoadAddress = null;
    target.etAcceptName = null;
    target.etAcceptPhone = null;
    target.tvAcceptAddress = null;
    target.tvBusnessType = null;
    target.llBusnessType = null;
    target.tvTransportType = null;
    target.llTransportType = null;
    target.tvCarLength = null;
    target.llCarLength = null;
    target.tvCarModel = null;
    target.llCarModel = null;
    target.tvBtnNextStep = null;
    target.llLauseStep1 = null;
    target.tvWeight = null;
    target.tvPrice = null;
    target.sv_info = null;
  }
}
