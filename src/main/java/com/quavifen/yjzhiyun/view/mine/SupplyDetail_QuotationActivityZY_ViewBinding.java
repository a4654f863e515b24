package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

/**
 * The ButterKnife binding of SupplyDetail_QuotationActivityZY's @BindView fields, in the shape the
 * annotation processor generates (the first commit has none, so the fields stayed null).
 */
public class SupplyDetail_QuotationActivityZY_ViewBinding implements Unbinder {
  private SupplyDetail_QuotationActivityZY target;

  @UiThread
  public SupplyDetail_QuotationActivityZY_ViewBinding(SupplyDetail_QuotationActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplyDetail_QuotationActivityZY_ViewBinding(SupplyDetail_QuotationActivityZY target, View source) {
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSupplyRoute = Utils.findRequiredViewAsType(source, R.id.tv_supply_route, "field 'tvSupplyRoute'", TextView.class);
    target.tvSupplyDistence = Utils.findRequiredViewAsType(source, R.id.tv_supply_distence, "field 'tvSupplyDistence'", TextView.class);
    target.tvSupplyPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_publish_time, "field 'tvSupplyPublishTime'", TextView.class);
    target.tvSupplyName = Utils.findRequiredViewAsType(source, R.id.tv_supply_name, "field 'tvSupplyName'", TextView.class);
    target.tvSupplyWeight = Utils.findRequiredViewAsType(source, R.id.tv_supply_weight, "field 'tvSupplyWeight'", TextView.class);
    target.tvSupplyVolume = Utils.findRequiredViewAsType(source, R.id.tv_supply_volume, "field 'tvSupplyVolume'", TextView.class);
    target.tvSupplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_supply_amount, "field 'tvSupplyAmount'", TextView.class);
    target.tvSupplyUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_supply_unitPrice, "field 'tvSupplyUnitPrice'", TextView.class);
    target.tvSupplyType = Utils.findRequiredViewAsType(source, R.id.tv_supply_type, "field 'tvSupplyType'", TextView.class);
    target.tvSupplyTruckMoedl = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_moedl, "field 'tvSupplyTruckMoedl'", TextView.class);
    target.tvSupplyTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_supply_truck_length, "field 'tvSupplyTruckLength'", TextView.class);
    target.tvSupplyLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_supply_load_time, "field 'tvSupplyLoadTime'", TextView.class);
    target.tvSupplyRemark = Utils.findRequiredViewAsType(source, R.id.tv_supply_remark, "field 'tvSupplyRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyDetail_QuotationActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.tvSupplyRoute = null;
    target.tvSupplyDistence = null;
    target.tvSupplyPublishTime = null;
    target.tvSupplyName = null;
    target.tvSupplyWeight = null;
    target.tvSupplyVolume = null;
    target.tvSupplyAmount = null;
    target.tvSupplyUnitPrice = null;
    target.tvSupplyType = null;
    target.tvSupplyTruckMoedl = null;
    target.tvSupplyTruckLength = null;
    target.tvSupplyLoadTime = null;
    target.tvSupplyRemark = null;
  }
}
