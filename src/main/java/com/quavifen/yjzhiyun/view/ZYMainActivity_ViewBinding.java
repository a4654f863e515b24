/*
 * ButterKnife binding for ZYMainActivity that fills its thirteen @BindView fields by looking each
 * id up in a source view and checking its type. unbind sets the same fields back to null and can
 * run only once.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class ZYMainActivity_ViewBinding implements Unbinder {
  private ZYMainActivity target;

  @UiThread
  public ZYMainActivity_ViewBinding(ZYMainActivity target) {
    // Uses the window's decor view as the source, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMainActivity_ViewBinding(ZYMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception carrying the field description if the id is
    // missing or the view has another type.
    target.flMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flMainContainer'", FrameLayout.class);
    target.ivNavHome = Utils.findRequiredViewAsType(source, R.id.iv_nav_home, "field 'ivNavHome'", ImageView.class);
    target.tvNavHome = Utils.findRequiredViewAsType(source, R.id.tv_nav_home, "field 'tvNavHome'", TextView.class);
    target.llNavHome = Utils.findRequiredViewAsType(source, R.id.ll_nav_home, "field 'llNavHome'", LinearLayout.class);
    target.ivNavService = Utils.findRequiredViewAsType(source, R.id.iv_nav_service, "field 'ivNavService'", ImageView.class);
    target.tvNavService = Utils.findRequiredViewAsType(source, R.id.tv_nav_service, "field 'tvNavService'", TextView.class);
    target.llNavService = Utils.findRequiredViewAsType(source, R.id.ll_nav_service, "field 'llNavService'", LinearLayout.class);
    target.ivNavFindcar = Utils.findRequiredViewAsType(source, R.id.iv_nav_findcar, "field 'ivNavFindcar'", ImageView.class);
    target.tvNavFindcar = Utils.findRequiredViewAsType(source, R.id.tv_nav_findcar, "field 'tvNavFindcar'", TextView.class);
    target.llNavFindcar = Utils.findRequiredViewAsType(source, R.id.ll_nav_findcar, "field 'llNavFindcar'", LinearLayout.class);
    target.ivNavMyself = Utils.findRequiredViewAsType(source, R.id.iv_nav_myself, "field 'ivNavMyself'", ImageView.class);
    target.tvNavMyselft = Utils.findRequiredViewAsType(source, R.id.tv_nav_myselft, "field 'tvNavMyselft'", TextView.class);
    target.llNavMyself = Utils.findRequiredViewAsType(source, R.id.ll_nav_myself, "field 'llNavMyself'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMainActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMainContainer = null;
    target.ivNavHome = null;
    target.tvNavHome = null;
    target.llNavHome = null;
    target.ivNavService = null;
    target.tvNavService = null;
    target.llNavService = null;
    target.ivNavFindcar = null;
    target.tvNavFindcar = null;
    target.llNavFindcar = null;
    target.ivNavMyself = null;
    target.tvNavMyselft = null;
    target.llNavMyself = null;
  }
}
