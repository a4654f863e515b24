/*
 * Butter Knife binding for MineMemberActivityZY. The constructor finds each of the eight bound
 * views by id inside source and stores it in the matching activity field, failing on a missing
 * view or wrong type. unbind sets the same fields back to null and can run only once.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

public class MineMemberActivityZY_ViewBinding implements Unbinder {
  private MineMemberActivityZY target;

  @UiThread
  public MineMemberActivityZY_ViewBinding(MineMemberActivityZY target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMemberActivityZY_ViewBinding(MineMemberActivityZY target, View source) {
    // Held only so unbind can reach the activity's fields.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'ivUserAvator'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_user_member_time, "field 'tvUserMemberTime'", TextView.class);
    target.tvBuyMember = Utils.findRequiredViewAsType(source, R.id.tv_buy_member, "field 'tvBuyMember'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMemberActivityZY target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops referencing its views after unbinding.
    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.ivUserAvator = null;
    target.tvUserName = null;
    target.tvUserMemberTime = null;
    target.tvBuyMember = null;
  }
}
