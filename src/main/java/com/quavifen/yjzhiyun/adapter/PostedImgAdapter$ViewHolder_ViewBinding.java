/*
 * Links the image row holder's two fields, the square image and the add-photo layout, to their
 * views by id in an inflated row. unbind clears them and throws if it is called a second time.
 */
package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.widget.SquareImageView;

public class PostedImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostedImgAdapter.ViewHolder target;

  @UiThread
  public PostedImgAdapter$ViewHolder_ViewBinding(PostedImgAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, the call fails here with a message that names
    // the field.
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", SquareImageView.class);
    target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostedImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
    target.llAddPhoto = null;
  }
}
