/*
 * Binds each of the user's published supply entries into an item_supply_square row. It shows the
 * route, cargo, loading date, a release-state action label and the quotation counts, and registers
 * the action label, quote area and detail link as child-click targets.
 */
package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.SupplyList;

import java.util.List;

/**
 * @ClassName: MineSupplyAdapter
 * @PackageName: com.quavifen.yjzhiyun.adapter
 * Describe:我的货源适配器
 */

public class MineSupplyAdapter extends BaseQuickAdapter<SupplyList.ListBean,BaseViewHolder> {

    public MineSupplyAdapter(@Nullable List<SupplyList.ListBean> data) {
        super(R.layout.item_supply_square,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyList.ListBean item) {
        // The label is picked from the release state: 01 gives 下架货源, 02 gives 已成交 and 03 gives
        // 重新发布. Any other code leaves it empty, and a null state throws in the switch.
        String supplyState = "";
        switch (item.getReleaseState())
        {
            case "01":
                supplyState = "下架货源";
                break;
            case "02":
                supplyState = "已成交";
                break;
            case "03":
                supplyState = "重新发布";
                break;
        }
        // With 5 quotations and 2 agreements, the count line reads 5人报价,已选择2人.
        helper.setText(R.id.tv_supply_name,item.getOrigin()+"----"+item.getDestination())
                .setText(R.id.tv_car_details,item.getCommodityName()+"　"+item.getDemandModels()+"/"+item.getDemandVehicleLength())
                .setText(R.id.tv_car_loadTime,"装车日期:"+item.getLoadingTime())
                .setText(R.id.tv_supply_offline,supplyState)
                .setText(R.id.tv_Quote_count,item.getQuotationNum()+"人报价,已选择"+item.getAgreementNum()+"人")
                .addOnClickListener(R.id.tv_supply_offline)
                .addOnClickListener(R.id.ll_saw_Quote)
                .addOnClickListener(R.id.tv_supply_detail);

    }
}
