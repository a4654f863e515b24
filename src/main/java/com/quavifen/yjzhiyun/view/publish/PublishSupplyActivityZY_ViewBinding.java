/*
 * Connects PublishSupplyActivityZY's view fields to the views in its layout. The constructor looks
 * up each id in a root view and assigns the cast result to the matching field, and unbind sets all
 * of those fields back to null. A binding can be unbound once; a second call throws.
 */
package com.quavifen.yjzhiyun.view.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class PublishSupplyActivityZY_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PublishSupplyActivityZY target;

  @UiThread
  public PublishSupplyActivityZY_ViewBinding(PublishSupplyActivityZY target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplyActivityZY_ViewBinding(PublishSupplyActivityZY target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view is not of
    // the given class. The quoted field text names the field in that error.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvStartPos = Utils.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
    target.llStartPos = Utils.findRequiredViewAsType(source, R.id.ll_start_pos, "field 'llStartPos'", LinearLayout.class);
    target.tvEndPos = Utils.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
    target.llEndPos = Utils.findRequiredViewAsType(source, R.id.ll_end_pos, "field 'llEndPos'", LinearLayout.class);
    target.tvCountDistance = Utils.findRequiredViewAsType(source, R.id.tv_count_distance, "field 'tvCountDistance'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.etGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_goods_weight, "field 'etGoodsWeight'", EditText.class);
    target.etGoodsVolume = Utils.findRequiredViewAsType(source, R.id.et_goods_volume, "field 'etGoodsVolume'", EditText.class);
    target.etGoodsAmount = Utils.findRequiredViewAsType(source, R.id.et_goods_amount, "field 'etGoodsAmount'", EditText.class);
    target.etGoodsUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_unitPrice, "field 'etGoodsUnitPrice'", EditText.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.llGoodsCarModel = Utils.findRequiredViewAsType(source, R.id.ll_goods_carModel, "field 'llGoodsCarModel'", LinearLayout.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.llGoodsCarLength = Utils.findRequiredViewAsType(source, R.id.ll_goods_carLength, "field 'llGoodsCarLength'", LinearLayout.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    target.llGoodsCarTime = Utils.findRequiredViewAsType(source, R.id.ll_goods_carTime, "field 'llGoodsCarTime'", LinearLayout.class);
    target.etGoodsBeizhu = Utils.findRequiredViewAsType(source, R.id.et_goods_beizhu, "field 'etGoodsBeizhu'", EditText.class);
    target.tvPostRight = Utils.findRequiredViewAsType(source, R.id.tv_post_right, "field 'tvPostRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSupplyActivityZY target = this.target;
    // Clearing target first drops this binding's reference to the activity and makes a repeated
    // unbind throw on the line above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any use of them after unbind throws
    // NullPointerException.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvStartPos = null;
    target.llStartPos = null;
    target.tvEndPos = null;
    target.llEndPos = null;
    target.tvCountDistance = null;
    target.etGoodsName = null;
    target.tvGoodsType = null;
    target.llGoodsType = null;
    target.etGoodsWeight = null;
    target.etGoodsVolume = null;
    target.etGoodsAmount = null;
    target.etGoodsUnitPrice = null;
    target.tvCarModel = null;
    target.llGoodsCarModel = null;
    target.tvCarLength = null;
    target.llGoodsCarLength = null;
    target.tvCarTime = null;
    target.llGoodsCarTime = null;
    target.etGoodsBeizhu = null;
    target.tvPostRight = null;
  }
}
