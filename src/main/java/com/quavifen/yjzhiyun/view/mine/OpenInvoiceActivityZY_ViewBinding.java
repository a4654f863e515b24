/*
 * Connects each view field of OpenInvoiceActivityZY to the view with the matching id and later
 * clears them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another class.
 * unbind nulls every field and works once per binding.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class OpenInvoiceActivityZY_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private OpenInvoiceActivityZY target;

  @UiThread
  public OpenInvoiceActivityZY_ViewBinding(OpenInvoiceActivityZY target) {
    // The decor view holds the content layout, so the layout must already be set for these ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceActivityZY_ViewBinding(OpenInvoiceActivityZY target, View source) {
    this.target = target;

    // A missing id or a view of another class throws with the quoted field text in the message;
    // names and classes here must stay in step with the fields declared in OpenInvoiceActivityZY.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.etVoinceBuyName = Utils.findRequiredViewAsType(source, R.id.et_voince_buy_name, "field 'etVoinceBuyName'", EditText.class);
    target.etTaxRateNumber = Utils.findRequiredViewAsType(source, R.id.et_tax_rate_number, "field 'etTaxRateNumber'", EditText.class);
    target.etAcceptAddress = Utils.findRequiredViewAsType(source, R.id.et_accept_address, "field 'etAcceptAddress'", EditText.class);
    target.etAcceptPhone = Utils.findRequiredViewAsType(source, R.id.et_accept_phone, "field 'etAcceptPhone'", EditText.class);
    target.etInvoiceAccount = Utils.findRequiredViewAsType(source, R.id.et_invoice_account, "field 'etInvoiceAccount'", EditText.class);
    target.etInvoiceBank = Utils.findRequiredViewAsType(source, R.id.et_invoice_bank, "field 'etInvoiceBank'", EditText.class);
    target.etTaxRateName = Utils.findRequiredViewAsType(source, R.id.et_tax_rate_name, "field 'etTaxRateName'", EditText.class);
    target.etInvoiceFormat = Utils.findRequiredViewAsType(source, R.id.et_invoice_format, "field 'etInvoiceFormat'", EditText.class);
    // Bound as a Spinner, so changing the widget type for this id in the layout makes the lookup
    // fail.
    target.spInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.sp_invoice_unit, "field 'spInvoiceUnit'", Spinner.class);
    target.etInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.et_invoice_amount, "field 'etInvoiceAmount'", EditText.class);
    target.tvTotalTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_rate, "field 'tvTotalTaxRate'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvSubmitOpenInvoice = Utils.findRequiredViewAsType(source, R.id.tv_submit_open_invoice, "field 'tvSubmitOpenInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    OpenInvoiceActivityZY target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled to release the views, so the activity must not use them after unbind.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvInvoiceNumber = null;
    target.etVoinceBuyName = null;
    target.etTaxRateNumber = null;
    target.etAcceptAddress = null;
    target.etAcceptPhone = null;
    target.etInvoiceAccount = null;
    target.etInvoiceBank = null;
    target.etTaxRateName = null;
    target.etInvoiceFormat = null;
    target.spInvoiceUnit = null;
    target.etInvoiceAmount = null;
    target.tvTotalTaxRate = null;
    target.etRemark = null;
    target.tvSubmitOpenInvoice = null;
  }
}
