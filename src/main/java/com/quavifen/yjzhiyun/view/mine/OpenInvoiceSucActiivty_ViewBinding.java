/*
 * Connects the five view fields of OpenInvoiceSucActiivty to views found by id under a root view,
 * and nulls them again in unbind. ButterKnife's Utils.findRequiredViewAsType throws if an id is
 * absent or the view has another class. A binding can be cleared only once.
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

public class OpenInvoiceSucActiivty_ViewBinding implements Unbinder {
  private OpenInvoiceSucActiivty target;

  @UiThread
  public OpenInvoiceSucActiivty_ViewBinding(OpenInvoiceSucActiivty target) {
    // Searches the decor view, so the activity's layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceSucActiivty_ViewBinding(OpenInvoiceSucActiivty target, View source) {
    this.target = target;

    // Field names, ids and classes must match the declarations in OpenInvoiceSucActiivty, or the
    // lookup throws when bound.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvCallbackHome = Utils.findRequiredViewAsType(source, R.id.tv_callback_home, "field 'tvCallbackHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceSucActiivty target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvCallbackHome = null;
  }
}
