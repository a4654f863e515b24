/*
 * Wires LookMapActivity's title, back button and map view from a given root view and clears them
 * again in unbind. Back-button clicks go through a debouncing listener that forwards to the
 * activity's onClick. The button is kept in a field so unbind can remove that listener.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavifen.yjzhiyun.R;

public class LookMapActivity_ViewBinding implements Unbinder {
  private LookMapActivity target;

  private View view2131296589;

  @UiThread
  public LookMapActivity_ViewBinding(LookMapActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMapActivity_ViewBinding(final LookMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type; the quoted string names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_btn_back, "field 'back'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMapActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.back = null;
    target.map = null;

    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
