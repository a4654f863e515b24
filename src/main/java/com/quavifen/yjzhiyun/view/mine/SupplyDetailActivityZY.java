/*
 * Shows a read-only supply detail built from a SupplyList.ListBean passed as a Parcelable intent
 * extra, reusing the owner detail layout. initData sets the title and copies each bean property
 * into its TextView, adding unit suffixes to weight, volume, piece count and unit price.
 * initListener hooks the back button, and otherViewClick finishes the activity when it is clicked.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.base.ZYBaseActivity;
import com.quavifen.yjzhiyun.bean.SupplyList;

public class SupplyDetailActivityZY extends ZYBaseActivity {


    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
        // Shares its layout with SupplyDetOwnerActivityZY, so that layout must keep every id bound
        // by both activities.
        return R.layout.act_supply_det_owner;
    }

    @Override
    protected void initData() {
        tvTitle.setText("货源详情");
        // The "query_supply_det" extra must be present; without it Bean1 is null and the first
        // getter call below throws NullPointerException.
        SupplyList.ListBean Bean1 = getIntent().getParcelableExtra("query_supply_det");
        // Origin and destination are joined by four dashes, e.g. "A" and "B" give "A----B".
        tvSupplyRoute.setText(Bean1.getOrigin()+"----"+Bean1.getDestination());
        tvSupplyDistence.setText(Bean1.getMileage());
        tvSupplyPublishTime.setText(Bean1.getReleaseTime());
        tvSupplyName.setText(Bean1.getCommodityName());
        // Units are added by string concatenation, e.g. 12 shows "12吨"; if the getter returns null
        // the text reads "null吨".
        tvSupplyWeight.setText(Bean1.getDemandVehicle()+ "吨");
        tvSupplyVolume.setText(Bean1.getGoodsVolume() + "立方");
        tvSupplyAmount.setText(Bean1.getGoodsNum()+"件");
        // e.g. a unit price of 150 shows "150元/吨".
        tvSupplyUnitPrice.setText(Bean1.getFreightUnitPrice()+"元/吨");
        // These remaining lines pass getter results straight to setText without a suffix.
        tvSupplyType.setText(Bean1.getGoodsType());
        tvSupplyTruckMoedl.setText(Bean1.getDemandModels());
        tvSupplyTruckLength.setText(Bean1.getDemandVehicleLength());
        tvSupplyLoadTime.setText(Bean1.getLoadingTime());
        tvSupplyRemark.setText(Bean1.getNote());
    }



    @Override
    protected void initCommonData() {

    }

    @Override
    protected void initListener() {
        // Clicks go to the activity itself and are routed to otherViewClick.
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        // Only the back button is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
