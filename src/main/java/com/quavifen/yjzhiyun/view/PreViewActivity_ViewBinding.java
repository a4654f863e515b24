/*
 * Binds PreViewActivity's PhotoView and download ImageView by id, either from the window's decor
 * view or from a given root, and clears both fields on unbind.
 */
package com.quavifen.yjzhiyun.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

import uk.co.senab.photoview.PhotoView;

public class PreViewActivity_ViewBinding implements Unbinder {
  private PreViewActivity target;

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target, View source) {
    this.target = target;

    target.pvPreview = Utils.findRequiredViewAsType(source, R.id.pv_preview, "field 'pvPreview'", PhotoView.class);
    target.ivDownloadLocal = Utils.findRequiredViewAsType(source, R.id.iv_download_local, "field 'ivDownloadLocal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPreview = null;
    target.ivDownloadLocal = null;
  }
}
