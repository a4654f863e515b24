/*
 * Connects the registration screen's views to the matching fields of TransferRegisterActivityZY,
 * and clears them again on unbind. These views include the bank account list, both page containers
 * and all form inputs. The constructor finds each widget by resource id under a root view and
 * casts it to the field's declared type. unbind() drops every reference and can run only once. Any
 * view the activity uses must be listed here, or its field stays null.
 */
package com.quavifen.yjzhiyun.view.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class TransferRegisterActivityZY_ViewBinding implements Unbinder {
  private TransferRegisterActivityZY target;

  @UiThread
  public TransferRegisterActivityZY_ViewBinding(TransferRegisterActivityZY target) {
    // The decor view is the search root, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRegisterActivityZY_ViewBinding(TransferRegisterActivityZY target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws, naming the quoted field, if the id is missing from the
    // layout or the view has a different class.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.lvPlatformBank = Utils.findRequiredViewAsType(source, R.id.lv_platform_bank, "field 'lvPlatformBank'", ListView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // Both page containers are bound, because the activity switches between them by visibility.
    target.llTransferLastPage = Utils.findRequiredViewAsType(source, R.id.ll_transfer_last_page, "field 'llTransferLastPage'", LinearLayout.class);
    target.tvTransferDate = Utils.findRequiredViewAsType(source, R.id.tv_transferDate, "field 'tvTransferDate'", TextView.class);
    target.llTransferDate = Utils.findRequiredViewAsType(source, R.id.ll_transferDate, "field 'llTransferDate'", LinearLayout.class);
    target.etTransferAccount = Utils.findRequiredViewAsType(source, R.id.et_transferAccount, "field 'etTransferAccount'", EditText.class);
    target.etTransferName = Utils.findRequiredViewAsType(source, R.id.et_transferName, "field 'etTransferName'", EditText.class);
    target.etTransferBank = Utils.findRequiredViewAsType(source, R.id.et_transferBank, "field 'etTransferBank'", EditText.class);
    target.tvTransferMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_transferMoneyType, "field 'tvTransferMoneyType'", TextView.class);
    target.llTransferMoneyType = Utils.findRequiredViewAsType(source, R.id.ll_transferMoneyType, "field 'llTransferMoneyType'", LinearLayout.class);
    target.etTransferMoney = Utils.findRequiredViewAsType(source, R.id.et_transferMoney, "field 'etTransferMoney'", EditText.class);
    target.etTransferRemark = Utils.findRequiredViewAsType(source, R.id.et_transfer_remark, "field 'etTransferRemark'", EditText.class);
    target.tvTransferConfrim = Utils.findRequiredViewAsType(source, R.id.tv_transferConfrim, "field 'tvTransferConfrim'", TextView.class);
    target.llTransferNextPage = Utils.findRequiredViewAsType(source, R.id.ll_transfer_next_page, "field 'llTransferNextPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferRegisterActivityZY target = this.target;
    // A repeated unbind() call fails here, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets null, so unbind must come
    // after the last use of the views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.lvPlatformBank = null;
    target.tvNextStep = null;
    target.llTransferLastPage = null;
    target.tvTransferDate = null;
    target.llTransferDate = null;
    target.etTransferAccount = null;
    target.etTransferName = null;
    target.etTransferBank = null;
    target.tvTransferMoneyType = null;
    target.llTransferMoneyType = null;
    target.etTransferMoney = null;
    target.etTransferRemark = null;
    target.tvTransferConfrim = null;
    target.llTransferNextPage = null;
  }
}
