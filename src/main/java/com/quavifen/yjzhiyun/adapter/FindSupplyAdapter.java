package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SupplyList;

import java.util.List;

/**
 * 找货：货源列表。The call icon (iv_driver_call) is a child view; the row itself opens the supply.
 * RouteSourceAdapter shows its rows in the same layout.
 */
public class FindSupplyAdapter extends BaseQuickAdapter<SupplyList.ListBean, BaseViewHolder> {

    public FindSupplyAdapter(@Nullable List<SupplyList.ListBean> data) {
        super(R.layout.item_find_supply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyList.ListBean item) {
        helper.setText(R.id.tv_supply_route, item.getOrigin() + "————" + item.getDestination())
                .setText(R.id.tv_supply_goods, item.getCommodityName() + "/" + item.getDemandVehicle() + "吨　"
                        + item.getDemandModels() + "/" + item.getDemandVehicleLength())
                .setText(R.id.tv_car_loadTime, "装车日期　" + item.getLoadingTime() + "　" + item.getFreightUnitPrice() + "元/吨")
                .setText(R.id.tv_supply_people, item.getReleasePeopleName())
                .addOnClickListener(R.id.iv_driver_call);
    }
}
