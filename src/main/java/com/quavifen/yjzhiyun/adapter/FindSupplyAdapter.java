package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SupplyList;

import java.util.List;

/**
 * 找货列表: one published supply a row; iv_driver_call calls its publisher.
 */
public class FindSupplyAdapter extends BaseQuickAdapter<SupplyList.ListBean, BaseViewHolder> {

    public FindSupplyAdapter(@Nullable List<SupplyList.ListBean> data) {
        super(R.layout.item_find_supply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyList.ListBean item) {
        helper.setText(R.id.tv_supply_route, item.getOrigin() + " → " + item.getDestination())
                .setText(R.id.tv_supply_goods, item.getCommodityName() + " " + item.getGoodsNum() + "吨 "
                        + item.getDemandVehicleLength() + "米/" + item.getDemandModels())
                .setText(R.id.tv_supply_people, item.getReleasePeopleName())
                .addOnClickListener(R.id.iv_driver_call);
    }
}
