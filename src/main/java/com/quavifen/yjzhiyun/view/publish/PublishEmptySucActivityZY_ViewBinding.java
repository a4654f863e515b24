package com.quavifen.yjzhiyun.view.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class PublishEmptySucActivityZY_ViewBinding implements Unbinder {
  private PublishEmptySucActivityZY target;

  @UiThread
  public PublishEmptySucActivityZY_ViewBinding(PublishEmptySucActivityZY target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEmptySucActivityZY_ViewBinding(PublishEmptySucActivityZY target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, and the quoted name labels the error raised when the
    // id is missing.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSucMessage = Utils.findRequiredViewAsType(source, R.id.tv_suc_message, "field 'tvSucMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEmptySucActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated unbind fails the check above instead of running
    // twice.
    this.target = null;

    // Nulling each field releases the activity's hold on these views after unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSucMessage = null;
  }
}
