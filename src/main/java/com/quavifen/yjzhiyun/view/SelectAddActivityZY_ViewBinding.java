/*
 * Connects SelectAddActivityZY's seven bound views to its fields by id: the back icon, title,
 * right-side icon and text, and the province, city and county lists. unbind sets them back to
 * null. The one-argument constructor searches the window's decor view, so the activity layout must
 * already be set. A missing view or a wrong type fails at binding time.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class SelectAddActivityZY_ViewBinding implements Unbinder {
    private SelectAddActivityZY target;

    @UiThread
    public SelectAddActivityZY_ViewBinding(SelectAddActivityZY target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddActivityZY_ViewBinding(SelectAddActivityZY target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when its view is absent or
        // of another type.
        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.lvAddressProvince = Utils.findRequiredViewAsType(source, R.id.lv_address_province, "field 'lvAddressProvince'", ListView.class);
        target.lvAddressCity = Utils.findRequiredViewAsType(source, R.id.lv_address_city, "field 'lvAddressCity'", ListView.class);
        target.lvAddressArea = Utils.findRequiredViewAsType(source, R.id.lv_address_area, "field 'lvAddressArea'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAddActivityZY target = this.target;
        // Unbinding twice is reported as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBtnBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.tvTitleRight = null;
        target.lvAddressProvince = null;
        target.lvAddressCity = null;
        target.lvAddressArea = null;
    }
}
