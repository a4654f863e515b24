/*
 * Wires the push-success screen's back icon, title text and back-to-first button into the
 * activity's fields, and unbind clears them again. The one-argument constructor searches the
 * window's decor view, and unbind may run only once after construction.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class PushSucActivityZY_ViewBinding implements Unbinder {
    private PushSucActivityZY target;

    @UiThread
    public PushSucActivityZY_ViewBinding(PushSucActivityZY target) {
        // Lookups start from the whole window, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSucActivityZY_ViewBinding(PushSucActivityZY target, View source) {
        this.target = target;

        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btn_back_first = Utils.findRequiredViewAsType(source, R.id.btn_back_first, "field 'btn_back_first'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushSucActivityZY target = this.target;
        // A second unbind call fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBtnBack = null;
        target.tvTitle = null;
        target.btn_back_first = null;
    }
}
