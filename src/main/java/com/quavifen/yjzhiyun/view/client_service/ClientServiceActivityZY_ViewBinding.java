/*
 * Binds each annotated view field of ClientServiceActivityZY to the matching view id under a root
 * view, and clears those fields again in unbind. Construction does the binding; one unbind call
 * ends it.
 */
package com.quavifen.yjzhiyun.view.client_service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class ClientServiceActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ClientServiceActivityZY target;

  @UiThread
  public ClientServiceActivityZY_ViewBinding(ClientServiceActivityZY target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientServiceActivityZY_ViewBinding(ClientServiceActivityZY target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type, so the layout must contain every one of these ids.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_phone_time = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'tv_phone_time'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_weixin_time = Utils.findRequiredViewAsType(source, R.id.tv_weixin_time, "field 'tv_weixin_time'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qq_time = Utils.findRequiredViewAsType(source, R.id.tv_qq_time, "field 'tv_qq_time'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivClientServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_client_service_phone, "field 'ivClientServicePhone'", ImageView.class);
    target.ivClientServiceWechat = Utils.findRequiredViewAsType(source, R.id.iv_client_service_wechat, "field 'ivClientServiceWechat'", ImageView.class);
    target.ivClientServiceQq = Utils.findRequiredViewAsType(source, R.id.iv_client_service_qq, "field 'ivClientServiceQq'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientServiceActivityZY target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.tv_phone = null;
    target.tv_phone_time = null;
    target.tv_weixin = null;
    target.tv_weixin_time = null;
    target.tv_qq = null;
    target.tv_qq_time = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.ivClientServicePhone = null;
    target.ivClientServiceWechat = null;
    target.ivClientServiceQq = null;
  }
}
