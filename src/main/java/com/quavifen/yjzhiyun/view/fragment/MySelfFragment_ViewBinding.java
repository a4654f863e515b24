/*
 * Connects MySelfFragment's view fields to the views of an inflated layout, and later cuts them
 * loose. The constructor resolves nineteen views from the source view by id. Most are TextView,
 * ImageView or LinearLayout; one is the app's own RatingBar widget. It writes each view straight
 * into the target's field. unbind nulls the same nineteen fields and clears the stored target. A
 * second unbind call therefore throws instead of quietly running twice, which makes the binding
 * good for one bind-and-release cycle only.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class MySelfFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private MySelfFragment target;

    /**
     * Every call below throws if its id is absent from source or the found view does not match the
     * requested class. The quoted field text appears only in that error. Lookups are independent,
     * so their order does not change the result. A layout missing any one id stops the binding at
     * that line, and the fields after it stay unset.
     */
    @UiThread
    public MySelfFragment_ViewBinding(MySelfFragment target, View source) {
        this.target = target;

        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
        target.tvUserVip = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserVip'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // The expected class is the app's own com.quavifen.yjzhiyun.widget.RatingBar. A plain
        // android.widget.RatingBar with this id would fail the type check.
        target.ratUserScore = Utils.findRequiredViewAsType(source, R.id.rat_user_score, "field 'ratUserScore'", RatingBar.class);
        target.tvMineScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'tvMineScore'", TextView.class);
        target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
        target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        target.llMineTransfer = Utils.findRequiredViewAsType(source, R.id.ll_mine_transfer, "field 'llMineTransfer'", LinearLayout.class);
        target.llMineWaybill = Utils.findRequiredViewAsType(source, R.id.ll_mine_waybill, "field 'llMineWaybill'", LinearLayout.class);
        target.llMineSupplyOwner = Utils.findRequiredViewAsType(source, R.id.ll_mine_supply_owner, "field 'llMineSupplyOwner'", LinearLayout.class);
        target.llMineAttentionTruckOwner = Utils.findRequiredViewAsType(source, R.id.ll_mine_attention_truck_owner, "field 'llMineAttentionTruckOwner'", LinearLayout.class);
        target.llRoleMineStyleOwner = Utils.findRequiredViewAsType(source, R.id.ll_role_mineStyle_owner, "field 'llRoleMineStyleOwner'", LinearLayout.class);
        target.llMineQuoteDriver = Utils.findRequiredViewAsType(source, R.id.ll_mine_quote_driver, "field 'llMineQuoteDriver'", LinearLayout.class);
        target.llMineAttentionOwnerDriver = Utils.findRequiredViewAsType(source, R.id.ll_mine_attention_owner_driver, "field 'llMineAttentionOwnerDriver'", LinearLayout.class);
        target.llMineTruckDriver = Utils.findRequiredViewAsType(source, R.id.ll_mine_truck_driver, "field 'llMineTruckDriver'", LinearLayout.class);
        target.llRoleMineStyleDriver = Utils.findRequiredViewAsType(source, R.id.ll_role_mineStyle_driver, "field 'llRoleMineStyleDriver'", LinearLayout.class);
        target.llMineScoreList = Utils.findRequiredViewAsType(source, R.id.ll_mine_score_list, "field 'llMineScoreList'", LinearLayout.class);
        target.llMineChangeCar = Utils.findRequiredViewAsType(source, R.id.ll_mine_change_car, "field 'llMineChangeCar'", LinearLayout.class);
    }

    /**
     * The local copy is taken before this.target is nulled, so the fields can still be cleared
     * through it. Clearing them stops the fragment from holding views after its view is destroyed.
     * Calling unbind on an already released binding throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MySelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSetting = null;
        target.ivUserAvator = null;
        target.tvUserVip = null;
        target.tvUserName = null;
        target.ratUserScore = null;
        target.tvMineScore = null;
        target.tvOpenVip = null;
        target.tvVerification = null;
        target.llMineTransfer = null;
        target.llMineWaybill = null;
        target.llMineSupplyOwner = null;
        target.llMineAttentionTruckOwner = null;
        target.llRoleMineStyleOwner = null;
        target.llMineQuoteDriver = null;
        target.llMineAttentionOwnerDriver = null;
        target.llMineTruckDriver = null;
        target.llRoleMineStyleDriver = null;
        target.llMineScoreList = null;
        target.llMineChangeCar = null;
    }
}
