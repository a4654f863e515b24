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

public class PublishEmptyCarActivityZY_ViewBinding implements Unbinder {
  private PublishEmptyCarActivityZY target;

  @UiThread
  public PublishEmptyCarActivityZY_ViewBinding(PublishEmptyCarActivityZY target) {
    // Uses the activity window's decor view as the root, so each id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEmptyCarActivityZY_ViewBinding(PublishEmptyCarActivityZY target, View source) {
    this.target = target;

    // The quoted field name is the label ButterKnife puts in its error when the id is not found or
    // the view has another type.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvStartPos = Utils.findRequiredViewAsType(source, R.id.tv_start_pos, "field 'tvStartPos'", TextView.class);
    target.llStartPos = Utils.findRequiredViewAsType(source, R.id.ll_start_pos, "field 'llStartPos'", LinearLayout.class);
    target.tvEndPos = Utils.findRequiredViewAsType(source, R.id.tv_end_pos, "field 'tvEndPos'", TextView.class);
    target.llEndPos = Utils.findRequiredViewAsType(source, R.id.ll_end_pos, "field 'llEndPos'", LinearLayout.class);
    target.etTruckLoadSupply = Utils.findRequiredViewAsType(source, R.id.et_truck_load_supply, "field 'etTruckLoadSupply'", EditText.class);
    target.etTruckLoadWeight = Utils.findRequiredViewAsType(source, R.id.et_truck_load_weight, "field 'etTruckLoadWeight'", EditText.class);
    target.etGoodsBeizhu = Utils.findRequiredViewAsType(source, R.id.et_goods_beizhu, "field 'etGoodsBeizhu'", EditText.class);
    target.tvPushTruck = Utils.findRequiredViewAsType(source, R.id.tv_push_truck, "field 'tvPushTruck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so a repeated call hits the null check and throws
    // IllegalStateException rather than clearing twice.
    PublishEmptyCarActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once bindings are released.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvStartPos = null;
    target.llStartPos = null;
    target.tvEndPos = null;
    target.llEndPos = null;
    target.etTruckLoadSupply = null;
    target.etTruckLoadWeight = null;
    target.etGoodsBeizhu = null;
    target.tvPushTruck = null;
  }
}
