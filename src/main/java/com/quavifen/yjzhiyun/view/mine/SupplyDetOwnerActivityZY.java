/*
 * Shows the owner-side supply detail screen: it inflates act_supply_det_owner, titles it "货源详情",
 * keeps the supply id passed in the intent and closes on the back button. It supplies a
 * SupyDetPresent built on a new SupyDetModel as its presenter. The loading-dialog callbacks are
 * mapped to the base class's dialog helpers with the fixed text "请稍后".
 */
package com.quavifen.yjzhiyun.view.mine;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseRActivity;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetContract;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetModel;
import com.quavifen.yjzhiyun.mvp.supy_det.SupyDetPresent;

public class SupplyDetOwnerActivityZY extends ZYBaseRActivity {


    /**
     * ButterKnife fills these fields through SupplyDetOwnerActivityZY_ViewBinding, which nulls
     * them again on unbind.
     */
    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Taken from the "publish_suc_supply_id" extra in initListener; null when the intent has no
     * such extra.
     */
    private String supplyId;
    @BindView(R.id.tv_supply_route)
    TextView tvSupplyRoute;
    @BindView(R.id.tv_supply_distence)
    TextView tvSupplyDistence;
    @BindView(R.id.tv_supply_publish_time)
    TextView tvSupplyPublishTime;
    @BindView(R.id.tv_supply_name)
    TextView tvSupplyName;
    @BindView(R.id.tv_supply_type)
    TextView tvSupplyType;
    @BindView(R.id.tv_supply_weight)
    TextView tvSupplyWeight;
    @BindView(R.id.tv_supply_volume)
    TextView tvSupplyVolume;
    @BindView(R.id.tv_supply_amount)
    TextView tvSupplyAmount;
    @BindView(R.id.tv_supply_unitPrice)
    TextView tvSupplyUnitPrice;
    @BindView(R.id.tv_supply_truck_moedl)
    TextView tvSupplyTruckMoedl;
    @BindView(R.id.tv_supply_truck_length)
    TextView tvSupplyTruckLength;
    @BindView(R.id.tv_supply_load_time)
    TextView tvSupplyLoadTime;
    @BindView(R.id.tv_supply_remark)
    TextView tvSupplyRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.act_supply_det_owner;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SupyDetContract.SupyDetPresent onLoadPresenter() {
        // Each call builds a fresh model and presenter pair.
        return new SupyDetPresent(new SupyDetModel());
    }

    @Override
    protected void initListener() {
        tvTitle.setText("货源详情");
        // getStringExtra returns null if the extra is absent, so supplyId may be null.
        supplyId = getIntent().getStringExtra("publish_suc_supply_id");
        // Only logs the "orign" extra under the "ggggg" tag; nothing on screen depends on it.
        Log.i("ggggg","获得来源"+getIntent().getStringExtra("orign"));
        // The activity is the listener, and its clicks arrive in otherViewClick.
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Delegates to the base class overload that takes a message.
        showLoadingDialog("请稍后");
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

}
