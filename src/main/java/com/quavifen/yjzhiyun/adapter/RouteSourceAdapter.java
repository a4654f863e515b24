package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SupplyList;

import java.util.List;

/**
 * 回程货源: one supply a row, with a call button (iv_driver_call) for its publisher.
 */
public class RouteSourceAdapter extends BaseQuickAdapter<SupplyList.ListBean, BaseViewHolder> {

    public RouteSourceAdapter(@Nullable List<SupplyList.ListBean> data) {
        super(R.layout.item_route_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyList.ListBean item) {
        helper.setText(R.id.tv_supply_route, item.getOrigin() + "----" + item.getDestination())
                .setText(R.id.tv_car_details, item.getCommodityName() + "　" + item.getDemandVehicle() + "吨　"
                        + item.getDemandModels() + "/" + item.getDemandVehicleLength())
                .setText(R.id.tv_car_loadTime, "装车日期:" + item.getLoadingTime())
                .setText(R.id.tv_supply_owner, item.getReleasePeopleName())
                .addOnClickListener(R.id.iv_driver_call);
    }
}
