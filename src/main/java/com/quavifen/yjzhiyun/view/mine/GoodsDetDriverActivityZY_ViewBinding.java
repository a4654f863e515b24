/*
 * Binds the activity's @BindView fields to the views from its layout and clears them again on
 * unbind. The constructor looks up each view id in a root view, checks its type, and stores it in
 * the matching field of the target activity. unbind drops the target and sets every bound field
 * back to null, so the activity no longer holds the views.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class GoodsDetDriverActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings have already been
   * cleared.
   */
  private GoodsDetDriverActivityZY target;

  @UiThread
  public GoodsDetDriverActivityZY_ViewBinding(GoodsDetDriverActivityZY target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // is attached, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetDriverActivityZY_ViewBinding(GoodsDetDriverActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
    target.tvCarDetails = Utils.findRequiredViewAsType(source, R.id.tv_car_details, "field 'tvCarDetails'", TextView.class);
    target.tvDriverRoute = Utils.findRequiredViewAsType(source, R.id.tv_driver_route, "field 'tvDriverRoute'", TextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.llOwnerInfo = Utils.findRequiredViewAsType(source, R.id.ll_owner_info, "field 'llOwnerInfo'", LinearLayout.class);
    target.tvGoodsRoute = Utils.findRequiredViewAsType(source, R.id.tv_goods_route, "field 'tvGoodsRoute'", TextView.class);
    target.tvGoodsPushTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_push_time, "field 'tvGoodsPushTime'", TextView.class);
    target.tvGoodsDistence = Utils.findRequiredViewAsType(source, R.id.tv_goods_distence, "field 'tvGoodsDistence'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    target.tvGoodsTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_goods_truck_model, "field 'tvGoodsTruckModel'", TextView.class);
    target.tvGoodsTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_goods_truck_length, "field 'tvGoodsTruckLength'", TextView.class);
    target.tvGoodsTruckLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_truck_load_time, "field 'tvGoodsTruckLoadTime'", TextView.class);
    target.tvGoodsUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_unitPrice, "field 'tvGoodsUnitPrice'", TextView.class);
    target.tvGoodsRemark = Utils.findRequiredViewAsType(source, R.id.tv_goods_remark, "field 'tvGoodsRemark'", TextView.class);
    target.tvGoodsDetMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu1, "field 'tvGoodsDetMenu1'", TextView.class);
    target.tvGoodsDetMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu2, "field 'tvGoodsDetMenu2'", TextView.class);
    target.tvGoodsDetMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu3, "field 'tvGoodsDetMenu3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetDriverActivityZY target = this.target;
    // A second unbind throws, because the line below clears the target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field reads as null, so any code that still touches these views
    // after unbind will fail with a NullPointerException.
    target.llParent = null;
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.ivDriverImg = null;
    target.tvDriverName = null;
    target.tvCarStatus = null;
    target.tvCarDetails = null;
    target.tvDriverRoute = null;
    target.ivAttention = null;
    target.tvAttention = null;
    target.llAttention = null;
    target.llOwnerInfo = null;
    target.tvGoodsRoute = null;
    target.tvGoodsPushTime = null;
    target.tvGoodsDistence = null;
    target.tvGoodsInfo = null;
    target.tvGoodsTruckModel = null;
    target.tvGoodsTruckLength = null;
    target.tvGoodsTruckLoadTime = null;
    target.tvGoodsUnitPrice = null;
    target.tvGoodsRemark = null;
    target.tvGoodsDetMenu1 = null;
    target.tvGoodsDetMenu2 = null;
    target.tvGoodsDetMenu3 = null;
  }
}
