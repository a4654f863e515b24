/*
 * Binds the eight view fields of SelectRoleActivityZY to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails if the id is missing or the view has another type; the field name string is used in
 * that error.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SelectRoleActivityZY_ViewBinding implements Unbinder {
  private SelectRoleActivityZY target;

  @UiThread
  public SelectRoleActivityZY_ViewBinding(SelectRoleActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoleActivityZY_ViewBinding(SelectRoleActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llRole1 = Utils.findRequiredViewAsType(source, R.id.ll_role_1, "field 'llRole1'", LinearLayout.class);
    target.llRole2 = Utils.findRequiredViewAsType(source, R.id.ll_role_2, "field 'llRole2'", LinearLayout.class);
    target.llRole3 = Utils.findRequiredViewAsType(source, R.id.ll_role_3, "field 'llRole3'", LinearLayout.class);
    target.rvRoleMenu = Utils.findRequiredViewAsType(source, R.id.rv_role_menu, "field 'rvRoleMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoleActivityZY target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once they are unbound.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llRole1 = null;
    target.llRole2 = null;
    target.llRole3 = null;
    target.rvRoleMenu = null;
  }
}
