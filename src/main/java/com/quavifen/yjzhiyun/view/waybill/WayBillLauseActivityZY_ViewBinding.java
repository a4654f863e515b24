/*
 * Binds the views of WayBillLauseActivityZY's screen to the activity's fields, and clears them
 * again. A constructor looks up each view by resource id under a root view and writes it into the
 * matching activity field. It fails if an id is missing or the view has another type. unbind()
 * sets the same fields back to null. The stored target is the only state: it is set on binding and
 * cleared by the first unbind, so each binding instance can be unbound once.
 */
package com.quavifen.yjzhiyun.view.waybill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class WayBillLauseActivityZY_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private WayBillLauseActivityZY target;

  /**
   * Uses the activity window's decor view as the search root, so any view placed by the activity's
   * content layout can be found. The content must already be set, or the required lookups below
   * fail.
   */
  @UiThread
  public WayBillLauseActivityZY_ViewBinding(WayBillLauseActivityZY target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so these fields can be bound from any view tree that contains these
   * ids, not only the activity window.
   */
  @UiThread
  public WayBillLauseActivityZY_ViewBinding(WayBillLauseActivityZY target, View source) {
    // The target is stored before any lookup, so unbind later clears exactly the activity these
    // fields were written into.
    this.target = target;

    // Each lookup finds the view under source by id, checks it against the given class and assigns
    // it to the field. The quoted field name is used only in the error raised when the view is
    // absent or of the wrong type.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTotalFare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'tvTotalFare'", TextView.class);
    target.tvLauseTime = Utils.findRequiredViewAsType(source, R.id.tv_lause_time, "field 'tvLauseTime'", TextView.class);
    target.ivOwnerImg = Utils.findRequiredViewAsType(source, R.id.iv_owner_img, "field 'ivOwnerImg'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerRoute = Utils.findRequiredViewAsType(source, R.id.tv_owner_route, "field 'tvOwnerRoute'", TextView.class);
    target.tvOwnerSupplyInfo = Utils.findRequiredViewAsType(source, R.id.tv_owner_supply_info, "field 'tvOwnerSupplyInfo'", TextView.class);
    target.tvOwnerLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_owner_load_time, "field 'tvOwnerLoadTime'", TextView.class);
    target.tvOwnerTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_owner_total_cost, "field 'tvOwnerTotalCost'", TextView.class);
    // The before and after groups each hold a total, then a label view and a pay view for youka,
    // etc and xianjin. A layout id renamed here must also be renamed in the activity's field list.
    target.tvBeforeTotal = Utils.findRequiredViewAsType(source, R.id.tv_before_total, "field 'tvBeforeTotal'", TextView.class);
    target.tvYoukaBefore = Utils.findRequiredViewAsType(source, R.id.tv_youka_before, "field 'tvYoukaBefore'", TextView.class);
    target.tvYoukaBeforePay = Utils.findRequiredViewAsType(source, R.id.tv_youka_before_pay, "field 'tvYoukaBeforePay'", TextView.class);
    target.tvEtcBefore = Utils.findRequiredViewAsType(source, R.id.tv_etc_before, "field 'tvEtcBefore'", TextView.class);
    target.tvEtcBeforePay = Utils.findRequiredViewAsType(source, R.id.tv_etc_before_pay, "field 'tvEtcBeforePay'", TextView.class);
    target.tvXianjinBefore = Utils.findRequiredViewAsType(source, R.id.tv_xianjin_before, "field 'tvXianjinBefore'", TextView.class);
    target.tvXianjinBeforePay = Utils.findRequiredViewAsType(source, R.id.tv_xianjin_before_pay, "field 'tvXianjinBeforePay'", TextView.class);
    target.tvAfterTotal = Utils.findRequiredViewAsType(source, R.id.tv_after_total, "field 'tvAfterTotal'", TextView.class);
    target.tvYoukaAfter = Utils.findRequiredViewAsType(source, R.id.tv_youka_after, "field 'tvYoukaAfter'", TextView.class);
    target.tvYoukaAfterPay = Utils.findRequiredViewAsType(source, R.id.tv_youka_after_pay, "field 'tvYoukaAfterPay'", TextView.class);
    target.tvEtcAfter = Utils.findRequiredViewAsType(source, R.id.tv_etc_after, "field 'tvEtcAfter'", TextView.class);
    target.tvEtcAfterPay = Utils.findRequiredViewAsType(source, R.id.tv_etc_after_pay, "field 'tvEtcAfterPay'", TextView.class);
    target.tvXianjinAfter = Utils.findRequiredViewAsType(source, R.id.tv_xianjin_after, "field 'tvXianjinAfter'", TextView.class);
    target.tvXianjinAfterPay = Utils.findRequiredViewAsType(source, R.id.tv_xianjin_after_pay, "field 'tvXianjinAfterPay'", TextView.class);
    // The other group is not symmetric: tvOtherOil has no matching pay view. The pay views are
    // only tvOtherTotalPay, tvOtherEtcPay and tvOtherCashPay.
    target.tvOtherTotal = Utils.findRequiredViewAsType(source, R.id.tv_other_total, "field 'tvOtherTotal'", TextView.class);
    target.tvOtherOil = Utils.findRequiredViewAsType(source, R.id.tv_other_oil, "field 'tvOtherOil'", TextView.class);
    target.tvOtherEtc = Utils.findRequiredViewAsType(source, R.id.tv_other_etc, "field 'tvOtherEtc'", TextView.class);
    target.tvOtherCash = Utils.findRequiredViewAsType(source, R.id.tv_other_cash, "field 'tvOtherCash'", TextView.class);
    target.tvOtherTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_other_total_pay, "field 'tvOtherTotalPay'", TextView.class);
    target.tvOtherEtcPay = Utils.findRequiredViewAsType(source, R.id.tv_other_etc_pay, "field 'tvOtherEtcPay'", TextView.class);
    target.tvOtherCashPay = Utils.findRequiredViewAsType(source, R.id.tv_other_cash_pay, "field 'tvOtherCashPay'", TextView.class);
    target.tvOtherTotalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_other_total_introduce, "field 'tvOtherTotalIntroduce'", TextView.class);
    // The driver views are required like all the others, so the layout must contain them even when
    // no driver data is shown.
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTruckNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_truck_num, "field 'tvDriverTruckNum'", TextView.class);
    target.tvDriverTruckInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_truck_info, "field 'tvDriverTruckInfo'", TextView.class);
    target.tvLauseContent = Utils.findRequiredViewAsType(source, R.id.tv_lause_content, "field 'tvLauseContent'", TextView.class);
    target.tvGoodsDetMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu1, "field 'tvGoodsDetMenu1'", TextView.class);
    target.tvGoodsDetMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu2, "field 'tvGoodsDetMenu2'", TextView.class);
  }

  /**
   * Releases the view references held by the activity. It may run at most once per binding
   * instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    WayBillLauseActivityZY target = this.target;
    // A repeated call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference first means the binding no longer keeps the activity reachable once
    // unbind returns.
    this.target = null;

    // After this, every view field of the activity is null, so code that touches them after unbind
    // gets a NullPointerException rather than a stale view.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvTotalFare = null;
    target.tvLauseTime = null;
    target.ivOwnerImg = null;
    target.tvOwnerName = null;
    target.tvOwnerRoute = null;
    target.tvOwnerSupplyInfo = null;
    target.tvOwnerLoadTime = null;
    target.tvOwnerTotalCost = null;
    target.tvBeforeTotal = null;
    target.tvYoukaBefore = null;
    target.tvYoukaBeforePay = null;
    target.tvEtcBefore = null;
    target.tvEtcBeforePay = null;
    target.tvXianjinBefore = null;
    target.tvXianjinBeforePay = null;
    target.tvAfterTotal = null;
    target.tvYoukaAfter = null;
    target.tvYoukaAfterPay = null;
    target.tvEtcAfter = null;
    target.tvEtcAfterPay = null;
    target.tvXianjinAfter = null;
    target.tvXianjinAfterPay = null;
    target.tvOtherTotal = null;
    target.tvOtherOil = null;
    target.tvOtherEtc = null;
    target.tvOtherCash = null;
    target.tvOtherTotalPay = null;
    target.tvOtherEtcPay = null;
    target.tvOtherCashPay = null;
    target.tvOtherTotalIntroduce = null;
    target.ivDriverImg = null;
    target.tvDriverName = null;
    target.tvDriverTruckNum = null;
    target.tvDriverTruckInfo = null;
    target.tvLauseContent = null;
    target.tvGoodsDetMenu1 = null;
    target.tvGoodsDetMenu2 = null;
  }
}
