/*
 * Connects the bank-card row holder's fields to the views of an inflated row. The constructor
 * looks up each id in the source view, casts the view to the field's type and assigns it. unbind
 * clears those fields and the stored holder, so the row views are no longer referenced from the
 * holder. Each description string names its field in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class PlatformBankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlatformBankAdapter.ViewHolder target;

  @UiThread
  public PlatformBankAdapter$ViewHolder_ViewBinding(PlatformBankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBankAvator = Utils.findRequiredViewAsType(source, R.id.iv_bank_avator, "field 'ivBankAvator'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'", TextView.class);
    target.tv_bank_owner = Utils.findRequiredViewAsType(source, R.id.tv_bank_owner, "field 'tv_bank_owner'", TextView.class);
    target.llLayoutParent = Utils.findRequiredViewAsType(source, R.id.ll_layout_parent, "field 'llLayoutParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformBankAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the holder reference was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankAvator = null;
    target.tvBankName = null;
    target.tvBankCardType = null;
    target.tvBankCardNum = null;
    target.tv_bank_owner = null;
    target.llLayoutParent = null;
  }
}
