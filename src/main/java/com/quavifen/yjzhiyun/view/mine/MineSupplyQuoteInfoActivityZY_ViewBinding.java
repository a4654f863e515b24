/*
 * Binds the 12 @BindView fields of MineSupplyQuoteInfoActivityZY from a root view by id, and nulls
 * them again in unbind. Each lookup requires the view to exist and have the declared type.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineSupplyQuoteInfoActivityZY_ViewBinding implements Unbinder {
  private MineSupplyQuoteInfoActivityZY target;

  @UiThread
  public MineSupplyQuoteInfoActivityZY_ViewBinding(MineSupplyQuoteInfoActivityZY target) {
    // Without an explicit root, the activity window's decor view is searched, so every id must be
    // in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSupplyQuoteInfoActivityZY_ViewBinding(MineSupplyQuoteInfoActivityZY target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvSupplyRoute = Utils.findRequiredViewAsType(source, R.id.tv_supply_route, "field 'tvSupplyRoute'", TextView.class);
    target.tvSupplyDet = Utils.findRequiredViewAsType(source, R.id.tv_supply_det, "field 'tvSupplyDet'", TextView.class);
    target.tvSupplyDate = Utils.findRequiredViewAsType(source, R.id.tv_supply_date, "field 'tvSupplyDate'", TextView.class);
    target.tvSupplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_supply_price, "field 'tvSupplyPrice'", TextView.class);
    target.tvQuotePeronsNum = Utils.findRequiredViewAsType(source, R.id.tv_quote_peronsNum, "field 'tvQuotePeronsNum'", TextView.class);
    target.tvQuoteConfrimNum = Utils.findRequiredViewAsType(source, R.id.tv_quote_confrimNum, "field 'tvQuoteConfrimNum'", TextView.class);
    target.rvMineSupply = Utils.findRequiredViewAsType(source, R.id.rv_mine_supply, "field 'rvMineSupply'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSupplyQuoteInfoActivityZY target = this.target;
    // unbind works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvSupplyRoute = null;
    target.tvSupplyDet = null;
    target.tvSupplyDate = null;
    target.tvSupplyPrice = null;
    target.tvQuotePeronsNum = null;
    target.tvQuoteConfrimNum = null;
    target.rvMineSupply = null;
    target.refreshlayout = null;
  }
}
