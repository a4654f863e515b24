package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SupplySquare;

import java.util.List;

/**
 * 货源广场: route, goods and loading time of a supply, its quote count; children ll_saw_Quote and
 * tv_supply_offline.
 */
public class SupplySquareAdapter extends BaseQuickAdapter<SupplySquare, BaseViewHolder> {

    public SupplySquareAdapter(@Nullable List<SupplySquare> data) {
        super(R.layout.item_supply_square, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplySquare item) {
        helper.setText(R.id.tv_supply_name, item.getSupplyRoute())
                .setText(R.id.tv_car_details, item.getSupplyCarDet())
                .setText(R.id.tv_car_loadTime, "装车日期:" + item.getCarLoadTime())
                .setText(R.id.tv_Quote_count, item.getQuoteCount() + "人报价,已选择" + item.getChoseCount() + "人")
                .setText(R.id.tv_supply_offline, item.isOffLien() ? "重新发布" : "下架货源")
                .addOnClickListener(R.id.ll_saw_Quote)
                .addOnClickListener(R.id.tv_supply_offline);
    }
}
