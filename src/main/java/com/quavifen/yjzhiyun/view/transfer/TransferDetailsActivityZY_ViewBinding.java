/*
 * Binds the fifteen views of the transfer-details screen, four in the title bar and eleven for the
 * record and card fields, to the activity's fields. It sets them to null again on unbind. Each
 * lookup searches under one root view and throws if a view is missing or has another type, so the
 * layout must already be in place. Binding and unbinding are meant for the UI thread. A second
 * unbind throws, because the first has already cleared the target.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class TransferDetailsActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private TransferDetailsActivityZY target;

  @UiThread
  public TransferDetailsActivityZY_ViewBinding(TransferDetailsActivityZY target) {
    // Defaults the search root to the window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferDetailsActivityZY_ViewBinding(TransferDetailsActivityZY target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the id is missing or the
    // type is wrong.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTransferDate = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date, "field 'tvTransferDate'", TextView.class);
    target.tvTransferAccount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_account, "field 'tvTransferAccount'", TextView.class);
    target.tvTransferName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_name, "field 'tvTransferName'", TextView.class);
    target.tvTransferBank = Utils.findRequiredViewAsType(source, R.id.tv_transfer_bank, "field 'tvTransferBank'", TextView.class);
    target.tvTransferMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money_type, "field 'tvTransferMoneyType'", TextView.class);
    target.tvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
    target.tvTransferRemark = Utils.findRequiredViewAsType(source, R.id.tv_transfer_remark, "field 'tvTransferRemark'", TextView.class);
    // ivBankImage is the one record field bound as an ImageView; the activity loads the bank
    // picture into it with Glide.
    target.ivBankImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_image, "field 'ivBankImage'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvCardUser = Utils.findRequiredViewAsType(source, R.id.tv_card_user, "field 'tvCardUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailsActivityZY target = this.target;
    // Reached on a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so this binding object no longer references the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no views once it is
    // unbound.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvTransferDate = null;
    target.tvTransferAccount = null;
    target.tvTransferName = null;
    target.tvTransferBank = null;
    target.tvTransferMoneyType = null;
    target.tvTransferMoney = null;
    target.tvTransferRemark = null;
    target.ivBankImage = null;
    target.tvBankName = null;
    target.tvCardNo = null;
    target.tvCardUser = null;
  }
}
