/*
 * Binds the six views of RouteListActivityZY, covering the title bar, the list and the refresh
 * layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. Every lookup is required and throws on a missing id
 * or a view of the wrong class.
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

public class RouteListActivityZY_ViewBinding implements Unbinder {
    private RouteListActivityZY target;

    @UiThread
    public RouteListActivityZY_ViewBinding(RouteListActivityZY target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteListActivityZY_ViewBinding(RouteListActivityZY target, View source) {
        this.target = target;

        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.rvSupplyList = Utils.findRequiredViewAsType(source, R.id.rv_supply_list, "field 'rvSupplyList'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Dropping target before nulling the fields makes a repeated unbind throw. Afterwards the
        // activity's fields, including refreshlayout and rvSupplyList, are null, so any later
        // callback that touches them, such as sucRouteList, hits a null field.
        RouteListActivityZY target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.rvSupplyList = null;
        target.refreshlayout = null;
    }
}
