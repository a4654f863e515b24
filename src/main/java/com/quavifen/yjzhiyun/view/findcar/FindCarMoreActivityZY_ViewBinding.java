/*
 * Binds the eight views of FindCarMoreActivityZY, its title bar and the two option grids with
 * their labels, by id into the activity's package-visible fields; unbind sets them back to null.
 */
package com.quavifen.yjzhiyun.view.findcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.MyGridView;

public class FindCarMoreActivityZY_ViewBinding implements Unbinder {
  private FindCarMoreActivityZY target;

  @UiThread
  public FindCarMoreActivityZY_ViewBinding(FindCarMoreActivityZY target) {
    // The window's decor view is the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCarMoreActivityZY_ViewBinding(FindCarMoreActivityZY target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class; the quoted
    // field name appears in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    // The grids are looked up as MyGridView, so the layout must use that widget for these ids.
    target.gvTruckModel = Utils.findRequiredViewAsType(source, R.id.gv_truck_model, "field 'gvTruckModel'", MyGridView.class);
    target.tvSelectType1 = Utils.findRequiredViewAsType(source, R.id.tv_select_type1, "field 'tvSelectType1'", TextView.class);
    target.gvTruckLength = Utils.findRequiredViewAsType(source, R.id.gv_truck_length, "field 'gvTruckLength'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCarMoreActivityZY target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSelectType = null;
    target.gvTruckModel = null;
    target.tvSelectType1 = null;
    target.gvTruckLength = null;
  }
}
