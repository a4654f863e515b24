/*
 * Connects SelectTypeActivityZY's view fields to the views in its layout, and releases them again.
 * A constructor looks up each id under a root view and writes the typed view into the matching
 * field; unbind later sets the same fields to null. Binding runs on the UI thread after the layout
 * is in place, and unbind can succeed only once.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.MyGridView;

public class SelectTypeActivityZY_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private SelectTypeActivityZY target;

  @UiThread
  public SelectTypeActivityZY_ViewBinding(SelectTypeActivityZY target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTypeActivityZY_ViewBinding(SelectTypeActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type. A layout change that drops or retypes one of these ids therefore
    // fails here, during binding.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.llSupplyType = Utils.findRequiredViewAsType(source, R.id.ll_supply_type, "field 'llSupplyType'", LinearLayout.class);
    target.gvSelectSupplyType = Utils.findRequiredViewAsType(source, R.id.gv_select_supply_type, "field 'gvSelectSupplyType'", MyGridView.class);
    target.tvSelectType1 = Utils.findRequiredViewAsType(source, R.id.tv_select_type1, "field 'tvSelectType1'", TextView.class);
    target.llTruckModelType = Utils.findRequiredViewAsType(source, R.id.ll_truck_model_type, "field 'llTruckModelType'", LinearLayout.class);
    target.gvSelectTruckType = Utils.findRequiredViewAsType(source, R.id.gv_select_truck_type, "field 'gvSelectTruckType'", MyGridView.class);
    target.tvSelectType2 = Utils.findRequiredViewAsType(source, R.id.tv_select_type2, "field 'tvSelectType2'", TextView.class);
    target.tvSelectType3 = Utils.findRequiredViewAsType(source, R.id.tv_select_type3, "field 'tvSelectType3'", TextView.class);
    target.llTruckLengthType = Utils.findRequiredViewAsType(source, R.id.ll_truck_length_type, "field 'llTruckLengthType'", LinearLayout.class);
    target.gvSelectCarLengthType = Utils.findRequiredViewAsType(source, R.id.gv_select_carLength_type, "field 'gvSelectCarLengthType'", MyGridView.class);
    target.gvSelectCarBrandType = Utils.findRequiredViewAsType(source, R.id.gv_select_carBrand_type, "field 'gvSelectCarBrandType'", MyGridView.class);
    target.llTruckBrandType = Utils.findRequiredViewAsType(source, R.id.ll_truck_brand_type, "field 'llTruckBrandType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException. Subclasses that override
    // this method must call it, as @CallSuper marks.
    SelectTypeActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled, so the activity no longer refers to its
    // views.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSelectType = null;
    target.llSupplyType = null;
    target.gvSelectSupplyType = null;
    target.tvSelectType1 = null;
    target.llTruckModelType = null;
    target.gvSelectTruckType = null;
    target.tvSelectType2 = null;
    target.tvSelectType3 = null;
    target.llTruckLengthType = null;
    target.gvSelectCarLengthType = null;
    target.gvSelectCarBrandType = null;
    target.llTruckBrandType = null;
  }
}
