/*
 * Butter Knife binding for PublishSucActivityZY: the constructors look up each bound id in a root
 * view and assign the cast view to the activity's field, and unbind clears those fields. Binding
 * has to happen before initListener uses the fields, and unbind can succeed only once.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class PublishSucActivityZY_ViewBinding implements Unbinder {
  private PublishSucActivityZY target;

  @UiThread
  public PublishSucActivityZY_ViewBinding(PublishSucActivityZY target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSucActivityZY_ViewBinding(PublishSucActivityZY target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.rvTrustCarlist = Utils.findRequiredViewAsType(source, R.id.rv_trust_carlist, "field 'rvTrustCarlist'", RecyclerView.class);
    target.btnSawSupply = Utils.findRequiredViewAsType(source, R.id.btn_saw_Supply, "field 'btnSawSupply'", TextView.class);
    target.iv_btn_friend_dirver = Utils.findRequiredViewAsType(source, R.id.iv_btn_friend_dirver, "field 'iv_btn_friend_dirver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSucActivityZY target = this.target;
    // The stored target is cleared before the fields are, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSelectType = null;
    target.rvTrustCarlist = null;
    target.btnSawSupply = null;
    target.iv_btn_friend_dirver = null;
  }
}
