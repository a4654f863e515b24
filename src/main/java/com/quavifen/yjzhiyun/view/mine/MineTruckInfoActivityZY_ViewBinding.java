/*
 * ButterKnife binder that wires the sixteen views of MineTruckInfoActivityZY's layout into the
 * activity's fields and clears them on unbind. All lookups happen once, in the two-argument
 * constructor. Each is made by resource id under the given root and cast to the field's declared
 * type, so a missing id or a mismatched view type fails construction instead of leaving a null
 * field. After unbind, the activity's fields are null again and this binder no longer refers to
 * the activity.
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

public class MineTruckInfoActivityZY_ViewBinding implements Unbinder {
  private MineTruckInfoActivityZY target;

  @UiThread
  public MineTruckInfoActivityZY_ViewBinding(MineTruckInfoActivityZY target) {
    // Uses the activity's window decor view as the search root, which covers the whole content
    // view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTruckInfoActivityZY_ViewBinding(MineTruckInfoActivityZY target, View source) {
    // The activity is kept so that unbind can null the same fields later.
    this.target = target;

    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'tvHolder'", TextView.class);
    target.tvTruckCarNum = Utils.findRequiredViewAsType(source, R.id.tv_truck_carNum, "field 'tvTruckCarNum'", TextView.class);
    // These ImageViews, together with the two truck photo views below, are the targets that
    // MineTruckInfoActivityZY passes to Glide.
    target.ivTravelCertificate = Utils.findRequiredViewAsType(source, R.id.iv_travel_certificate, "field 'ivTravelCertificate'", ImageView.class);
    target.ivTransportCertificate = Utils.findRequiredViewAsType(source, R.id.iv_transport_certificate, "field 'ivTransportCertificate'", ImageView.class);
    target.tvRoadBusCertificate = Utils.findRequiredViewAsType(source, R.id.tv_road_bus_certificate, "field 'tvRoadBusCertificate'", TextView.class);
    target.tvRoadTransportCertificate = Utils.findRequiredViewAsType(source, R.id.tv_road_transport_certificate, "field 'tvRoadTransportCertificate'", TextView.class);
    target.tvTruckCertificate = Utils.findRequiredViewAsType(source, R.id.tv_truck_certificate, "field 'tvTruckCertificate'", TextView.class);
    target.tvTruckModel = Utils.findRequiredViewAsType(source, R.id.tv_truck_model, "field 'tvTruckModel'", TextView.class);
    target.tvTruckLength = Utils.findRequiredViewAsType(source, R.id.tv_truck_length, "field 'tvTruckLength'", TextView.class);
    target.tvTruckWeight = Utils.findRequiredViewAsType(source, R.id.tv_truck_weight, "field 'tvTruckWeight'", TextView.class);
    target.ivTruckPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo1, "field 'ivTruckPhoto1'", ImageView.class);
    target.ivTruckPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_truck_photo2, "field 'ivTruckPhoto2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTruckInfoActivityZY target = this.target;
    // Guards against a double unbind: the first call cleared target, so any later call throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its reference while the activity object
    // itself stays alive.
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.tvHolder = null;
    target.tvTruckCarNum = null;
    target.ivTravelCertificate = null;
    target.ivTransportCertificate = null;
    target.tvRoadBusCertificate = null;
    target.tvRoadTransportCertificate = null;
    target.tvTruckCertificate = null;
    target.tvTruckModel = null;
    target.tvTruckLength = null;
    target.tvTruckWeight = null;
    target.ivTruckPhoto1 = null;
    target.ivTruckPhoto2 = null;
  }
}
