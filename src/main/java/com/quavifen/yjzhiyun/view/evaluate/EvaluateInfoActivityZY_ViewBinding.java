/*
 * Finds each view that the activity's @BindView fields name inside a root view and stores it in
 * the matching field; unbind sets every one of those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view must already
 * be set when it is called.
 */
package com.quavifen.yjzhiyun.view.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.RatingBar;

public class EvaluateInfoActivityZY_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private EvaluateInfoActivityZY target;

    @UiThread
    public EvaluateInfoActivityZY_ViewBinding(EvaluateInfoActivityZY target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateInfoActivityZY_ViewBinding(EvaluateInfoActivityZY target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the root or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivOwnerAvator = Utils.findRequiredViewAsType(source, R.id.iv_Owner_avator, "field 'ivOwnerAvator'", ImageView.class);
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_Owner_name, "field 'tvOwnerName'", TextView.class);
        target.ratScore = Utils.findRequiredViewAsType(source, R.id.rat_score, "field 'ratScore'", RatingBar.class);
        target.tvEvaluateScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_score, "field 'tvEvaluateScore'", TextView.class);
        target.rbEvaluatonLeft = Utils.findRequiredViewAsType(source, R.id.rb_evaluaton_left, "field 'rbEvaluatonLeft'", RadioButton.class);
        target.rbEvaluatonRight = Utils.findRequiredViewAsType(source, R.id.rb_evaluaton_right, "field 'rbEvaluatonRight'", RadioButton.class);
        target.rgEvaluate = Utils.findRequiredViewAsType(source, R.id.rg_evaluate, "field 'rgEvaluate'", RadioGroup.class);
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateInfoActivityZY target = this.target;
        // A second unbind finds target null and throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder lets go of the activity before the fields are nulled, so the check above
        // catches any later call.
        this.target = null;

        // From here on the activity's view fields are null, so code that still reaches them gets a
        // NullPointerException.
        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.ivOwnerAvator = null;
        target.tvOwnerName = null;
        target.ratScore = null;
        target.tvEvaluateScore = null;
        target.rbEvaluatonLeft = null;
        target.rbEvaluatonRight = null;
        target.rgEvaluate = null;
        target.rvEvaluate = null;
        target.refreshlayout = null;
    }
}
