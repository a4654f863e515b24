/*
 * Ties each annotated view field of InvoiceInfoActivityZY to the view with the matching id. The
 * constructor looks up all the fields, and unbind releases them. The one-argument constructor
 * searches the whole window, and the two-argument one searches any root the caller passes in. Both
 * require the layout to contain every listed id with the expected widget class, or the lookup
 * fails at once with an error that names the field.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class InvoiceInfoActivityZY_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so null means the bindings are already cleared.
   */
  private InvoiceInfoActivityZY target;

  @UiThread
  public InvoiceInfoActivityZY_ViewBinding(InvoiceInfoActivityZY target) {
    // The decor view holds the whole window, so setContentView must already have inflated the
    // layout before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivityZY_ViewBinding(InvoiceInfoActivityZY target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and to be of the given class. The quoted
    // field text only labels the error message if either check fails.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    target.tvVoinceBuyName = Utils.findRequiredViewAsType(source, R.id.tv_voince_buy_name, "field 'tvVoinceBuyName'", TextView.class);
    target.tvTaxRateNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate_number, "field 'tvTaxRateNumber'", TextView.class);
    target.tvAcceptAddress = Utils.findRequiredViewAsType(source, R.id.tv_accept_address, "field 'tvAcceptAddress'", TextView.class);
    target.tvAcceptPhone = Utils.findRequiredViewAsType(source, R.id.tv_accept_phone, "field 'tvAcceptPhone'", TextView.class);
    target.tvInvoiceAccount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_account, "field 'tvInvoiceAccount'", TextView.class);
    target.tvInvoiceBank = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank, "field 'tvInvoiceBank'", TextView.class);
    target.tvTaxRateName = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate_name, "field 'tvTaxRateName'", TextView.class);
    target.tvInvoiceFormat = Utils.findRequiredViewAsType(source, R.id.tv_invoice_format, "field 'tvInvoiceFormat'", TextView.class);
    target.tvInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.tv_invoice_unit, "field 'tvInvoiceUnit'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'tvTaxRate'", TextView.class);
    target.tvTotalTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_rate, "field 'tvTotalTaxRate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSubmitOpenInvoice = Utils.findRequiredViewAsType(source, R.id.tv_submit_open_invoice, "field 'tvSubmitOpenInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a second unbind
    // reaches the check and throws instead of clearing twice.
    InvoiceInfoActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the activity drop its views after unbinding. Using any of
    // these fields afterwards gives a null pointer.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvInvoiceNumber = null;
    target.tvVoinceBuyName = null;
    target.tvTaxRateNumber = null;
    target.tvAcceptAddress = null;
    target.tvAcceptPhone = null;
    target.tvInvoiceAccount = null;
    target.tvInvoiceBank = null;
    target.tvTaxRateName = null;
    target.tvInvoiceFormat = null;
    target.tvInvoiceUnit = null;
    target.tvInvoiceAmount = null;
    target.tvUnitPrice = null;
    target.tvInvoiceMoney = null;
    target.tvTaxRate = null;
    target.tvTotalTaxRate = null;
    target.tvRemark = null;
    target.tvSubmitOpenInvoice = null;
  }
}
