package com.quavifen.yjzhiyun.view.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.MyGridView;

public class UploadReceiptActivityZY_ViewBinding implements Unbinder {
  private UploadReceiptActivityZY target;

  @UiThread
  public UploadReceiptActivityZY_ViewBinding(UploadReceiptActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReceiptActivityZY_ViewBinding(UploadReceiptActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWaybillNum = Utils.findRequiredViewAsType(source, R.id.tv_waybill_num, "field 'tvWaybillNum'", TextView.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
    target.gvUploadReceipt = Utils.findRequiredViewAsType(source, R.id.gv_upload_receipt, "field 'gvUploadReceipt'", MyGridView.class);
    target.tvSubmitReceipt = Utils.findRequiredViewAsType(source, R.id.tv_submit_receipt, "field 'tvSubmitReceipt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadReceiptActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.tvWaybillNum = null;
    target.tvOwnerPhone = null;
    target.gvUploadReceipt = null;
    target.tvSubmitReceipt = null;
  }
}
