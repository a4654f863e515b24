/*
 * Connects HomeFragment's view fields to the views of an inflated layout, and later cuts them
 * loose again. The constructor looks up fourteen views in the source view by id and assigns each
 * one to the matching field of the target. unbind then sets those same fields to null. The target
 * is kept between the two calls, so unbind must come after construction and can succeed only once
 * for each binding object.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means this binding has already been
     * released.
     */
    private HomeFragment target;

    /**
     * Each lookup searches source for the id and throws if the view is missing or is not of the
     * given class. The quoted field name is used only in that error message. A layout that lacks
     * any of the fourteen ids fails here instead of leaving a field null.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.tv_unread_num = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tv_unread_num'", TextView.class);
        target.llHomeMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_msg, "field 'llHomeMsg'", LinearLayout.class);
        target.tvHomeCustomer = Utils.findRequiredViewAsType(source, R.id.tv_home_customer, "field 'tvHomeCustomer'", TextView.class);
        target.llHomeKefu = Utils.findRequiredViewAsType(source, R.id.ll_home_kefu, "field 'llHomeKefu'", LinearLayout.class);
        target.btnSendShopping = Utils.findRequiredViewAsType(source, R.id.btn_send_shopping, "field 'btnSendShopping'", Button.class);
        target.llWaybill = Utils.findRequiredViewAsType(source, R.id.ll_Waybill, "field 'llWaybill'", LinearLayout.class);
        target.ivRoleType = Utils.findRequiredViewAsType(source, R.id.iv_role_type, "field 'ivRoleType'", ImageView.class);
        target.tvRoleMenu = Utils.findRequiredViewAsType(source, R.id.tv_role_menu, "field 'tvRoleMenu'", TextView.class);
        target.tvRoleContent = Utils.findRequiredViewAsType(source, R.id.tv_role_content, "field 'tvRoleContent'", TextView.class);
        target.tvRoleContent1 = Utils.findRequiredViewAsType(source, R.id.tv_role_content1, "field 'tvRoleContent1'", TextView.class);
        target.llTrack = Utils.findRequiredViewAsType(source, R.id.ll_track, "field 'llTrack'", LinearLayout.class);
        target.llQuotation = Utils.findRequiredViewAsType(source, R.id.ll_Quotation, "field 'llQuotation'", LinearLayout.class);
        target.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    }

    /**
     * The target is copied to a local and the field is nulled before any view is cleared. A second
     * call therefore finds null and throws. Afterwards the fragment holds no references to these
     * fourteen views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_unread_num = null;
        target.llHomeMsg = null;
        target.tvHomeCustomer = null;
        target.llHomeKefu = null;
        target.btnSendShopping = null;
        target.llWaybill = null;
        target.ivRoleType = null;
        target.tvRoleMenu = null;
        target.tvRoleContent = null;
        target.tvRoleContent1 = null;
        target.llTrack = null;
        target.llQuotation = null;
        target.llSupply = null;
        target.ll_follow = null;
    }
}
