/*
 * Looks up the list screen's six bound views in a root view and stores them in the activity's
 * fields; unbind sets them back to null. Without a given root, the activity window's decor view is
 * used.
 */
package com.quavifen.yjzhiyun.view.evaluate;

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

public class EvaluationListActivityZY_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind throws IllegalStateException.
     */
    private EvaluationListActivityZY target;

    @UiThread
    public EvaluationListActivityZY_ViewBinding(EvaluationListActivityZY target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluationListActivityZY_ViewBinding(EvaluationListActivityZY target, View source) {
        this.target = target;

        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        // Throws when the id is absent or the view is not a RecyclerView; the field name is used
        // in that message.
        target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationListActivityZY target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.rvEvaluateList = null;
        target.refreshlayout = null;
    }
}
