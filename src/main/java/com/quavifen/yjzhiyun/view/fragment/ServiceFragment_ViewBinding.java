/*
 * Connects ServiceFragment's seven view fields to the inflated layout by id, and later clears
 * them. The constructor fills the fields and keeps the target. unbind releases both, and throws if
 * it is called a second time.
 */
package com.quavifen.yjzhiyun.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.banner.MZBannerView;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // vActionBar is declared as a plain View, so the untyped lookup is used. It still throws
        // if the id is absent.
        target.vActionBar = Utils.findRequiredView(source, R.id.v_actionBar, "field 'vActionBar'");
        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.bannerSs = Utils.findRequiredViewAsType(source, R.id.banner_ss, "field 'bannerSs'", MZBannerView.class);
        target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    }

    /**
     * Nulling this.target first makes any repeated call fail with IllegalStateException, instead
     * of clearing the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vActionBar = null;
        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.bannerSs = null;
        target.rvService = null;
    }
}
