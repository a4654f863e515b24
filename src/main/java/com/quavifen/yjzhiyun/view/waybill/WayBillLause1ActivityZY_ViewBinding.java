/*
 * Finds the activity's views by resource id, stores them in its fields, and clears those fields
 * again on unbind. One constructor takes only the activity and searches its window's decor view.
 * The other takes any root view, so the same lookups can run against another hierarchy. The only
 * state is target: it is set in the constructor and nulled in unbind, so unbind succeeds just once
 * per binder.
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

public class WayBillLause1ActivityZY_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; null means unbind has already run.
   */
  private WayBillLause1ActivityZY target;

  @UiThread
  public WayBillLause1ActivityZY_ViewBinding(WayBillLause1ActivityZY target) {
    // The decor view is the root of the whole window, so views added by setContentView are found
    // under it; if the content is not set yet, the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WayBillLause1ActivityZY_ViewBinding(WayBillLause1ActivityZY target, View source) {
    // Stored before the lookups, so if one of them throws, no binder is returned, yet fields
    // assigned before the failing line stay set on the activity.
    this.target = target;

    // Each call finds the view with that id under source, checks it is an instance of the given
    // class and casts it; the quoted text only names the field in the IllegalStateException thrown
    // when the id is missing or the view has another type. For example, swapping the widget at
    // iv_btn_back for a TextView makes this line throw.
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
    // The before, after and other groups each pair a value view with a matching Pay view; every
    // one of these ids must exist in the layout, since none of the lookups is optional.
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
    target.tvOtherTotal = Utils.findRequiredViewAsType(source, R.id.tv_other_total, "field 'tvOtherTotal'", TextView.class);
    target.tvOtherOil = Utils.findRequiredViewAsType(source, R.id.tv_other_oil, "field 'tvOtherOil'", TextView.class);
    target.tvOtherEtc = Utils.findRequiredViewAsType(source, R.id.tv_other_etc, "field 'tvOtherEtc'", TextView.class);
    target.tvOtherCash = Utils.findRequiredViewAsType(source, R.id.tv_other_cash, "field 'tvOtherCash'", TextView.class);
    target.tvOtherTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_other_total_pay, "field 'tvOtherTotalPay'", TextView.class);
    target.tvOtherEtcPay = Utils.findRequiredViewAsType(source, R.id.tv_other_etc_pay, "field 'tvOtherEtcPay'", TextView.class);
    target.tvOtherCashPay = Utils.findRequiredViewAsType(source, R.id.tv_other_cash_pay, "field 'tvOtherCashPay'", TextView.class);
    target.tvOtherTotalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_other_total_introduce, "field 'tvOtherTotalIntroduce'", TextView.class);
    // Assignments are independent of one another, so their order only decides which missing id is
    // reported first.
    target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTruckNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_truck_num, "field 'tvDriverTruckNum'", TextView.class);
    target.tvDriverTruckInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_truck_info, "field 'tvDriverTruckInfo'", TextView.class);
    target.tvLauseContent = Utils.findRequiredViewAsType(source, R.id.tv_lause_content, "field 'tvLauseContent'", TextView.class);
    // Ids are matched exactly as written, including the mixed case in tv_goodsDet_menu1, so
    // renaming one in the layout must be mirrored here.
    target.tvGoodsDetMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu1, "field 'tvGoodsDetMenu1'", TextView.class);
    target.tvGoodsDetMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_goodsDet_menu2, "field 'tvGoodsDetMenu2'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version or these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before clearing views, so a second call sees
    // null at the check and throws instead of running again.
    WayBillLause1ActivityZY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree; any later access
    // to these fields in the activity sees null, so the same list must be kept in step with the
    // constructor's assignments.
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
    // The last field cleared matches the last one bound; a view added to the constructor but left
    // out here would stay referenced after unbind.
    target.tvGoodsDetMenu2 = null;
  }
}
