/*
 * Copies the sixteen views of OwnerInfoActivityZY into its fields and later clears them. A
 * constructor looks up each id under a source view and stores the cast result on the activity.
 * unbind nulls the same fields and works once per binding instance, because it drops its own
 * target reference first.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class OwnerInfoActivityZY_ViewBinding implements Unbinder {
    private OwnerInfoActivityZY target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs. Otherwise every lookup misses and the first required view fails.
     */
    @UiThread
    public OwnerInfoActivityZY_ViewBinding(OwnerInfoActivityZY target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another class makes ButterKnife throw,
     * naming the field from the description string. The layout ids and field types must therefore
     * match exactly. Fields are assigned in declaration order, so a failure part way leaves the
     * earlier ones already set.
     */
    @UiThread
    public OwnerInfoActivityZY_ViewBinding(OwnerInfoActivityZY target, View source) {
        this.target = target;

        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_driver_img, "field 'ivDriverImg'", ImageView.class);
        target.ratScore = Utils.findRequiredViewAsType(source, R.id.rat_score, "field 'ratScore'", RatingBar.class);
        target.tvTruckName = Utils.findRequiredViewAsType(source, R.id.tv_truck_name, "field 'tvTruckName'", TextView.class);
        target.tvTruckStatus = Utils.findRequiredViewAsType(source, R.id.tv_truck_status, "field 'tvTruckStatus'", TextView.class);
        target.tvTruckNum = Utils.findRequiredViewAsType(source, R.id.tv_truck_num, "field 'tvTruckNum'", TextView.class);
        target.tvTruckDet = Utils.findRequiredViewAsType(source, R.id.tv_truck_det, "field 'tvTruckDet'", TextView.class);
        target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
        target.llSupplyType = Utils.findRequiredViewAsType(source, R.id.ll_supply_type, "field 'llSupplyType'", LinearLayout.class);
        target.rvSupplyList = Utils.findRequiredViewAsType(source, R.id.rv_supply_list, "field 'rvSupplyList'", RecyclerView.class);
        target.tvSelectType1 = Utils.findRequiredViewAsType(source, R.id.tv_select_type1, "field 'tvSelectType1'", TextView.class);
        target.llTruckModelType = Utils.findRequiredViewAsType(source, R.id.ll_truck_model_type, "field 'llTruckModelType'", LinearLayout.class);
        target.rvEvaluateInfo = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_info, "field 'rvEvaluateInfo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Moving target into a local and nulling the member before clearing fields means a second
        // call hits the null check and throws instead of running again.
        OwnerInfoActivityZY target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released even while the activity object is still
        // referenced. Any later dereference of these fields in the activity gets a
        // NullPointerException.
        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.ivDriverImg = null;
        target.ratScore = null;
        target.tvTruckName = null;
        target.tvTruckStatus = null;
        target.tvTruckNum = null;
        target.tvTruckDet = null;
        target.tvSelectType = null;
        target.llSupplyType = null;
        target.rvSupplyList = null;
        target.tvSelectType1 = null;
        target.llTruckModelType = null;
        target.rvEvaluateInfo = null;
    }
}
