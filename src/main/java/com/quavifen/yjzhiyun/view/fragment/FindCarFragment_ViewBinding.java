package com.quavifen.yjzhiyun.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavifen.yjzhiyun.R;

/**
 * Binds the @BindView fields of FindCarFragment to the views of frag_findcar, in the shape
 * ButterKnife generates; unbind clears the same fields.
 */
public class FindCarFragment_ViewBinding implements Unbinder {
    private FindCarFragment target;

    @UiThread
    public FindCarFragment_ViewBinding(FindCarFragment target, View source) {
        this.target = target;

        target.rvFindcar = Utils.findRequiredViewAsType(source, R.id.rv_findcar, "field 'rvFindcar'", RecyclerView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.rbFindcarNav1 = Utils.findRequiredViewAsType(source, R.id.rb_findcar_nav1, "field 'rbFindcarNav1'", RadioButton.class);
        target.rbFindcarNav2 = Utils.findRequiredViewAsType(source, R.id.rb_findcar_nav2, "field 'rbFindcarNav2'", RadioButton.class);
        target.rbFindcarNav3 = Utils.findRequiredViewAsType(source, R.id.rb_findcar_nav3, "field 'rbFindcarNav3'", RadioButton.class);
        target.rbFindcarNav4 = Utils.findRequiredViewAsType(source, R.id.rb_findcar_nav4, "field 'rbFindcarNav4'", RadioButton.class);
        target.etFindcarNav5 = Utils.findRequiredViewAsType(source, R.id.et_findcar_nav5, "field 'etFindcarNav5'", EditText.class);
        target.tvFindCarNav5 = Utils.findRequiredViewAsType(source, R.id.tv_findcar_nav5, "field 'tvFindCarNav5'", TextView.class);
        target.rgFindcar = Utils.findRequiredViewAsType(source, R.id.rg_findcar, "field 'rgFindcar'", RadioGroup.class);
        target.vActionBar = Utils.findRequiredView(source, R.id.v_actionBar, "field 'vActionBar'");
        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFindcar = null;
        target.tvTitleRight = null;
        target.rbFindcarNav1 = null;
        target.rbFindcarNav2 = null;
        target.rbFindcarNav3 = null;
        target.rbFindcarNav4 = null;
        target.etFindcarNav5 = null;
        target.tvFindCarNav5 = null;
        target.rgFindcar = null;
        target.vActionBar = null;
        target.ivBtnBack = null;
        target.tvTitle = null;
        target.tvMessageCount = null;
        target.refreshlayout = null;
    }
}
