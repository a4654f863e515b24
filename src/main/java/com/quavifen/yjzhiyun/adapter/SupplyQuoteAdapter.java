package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.MineQuote;

import java.util.List;

/**
 * Quotes on my supply: the driver, his truck and offer; children tv_menu_contract (call the
 * driver) and tv_menu_withdraw ("发送协议" in state 01, otherwise "撤回协议").
 */
public class SupplyQuoteAdapter extends BaseQuickAdapter<MineQuote.ListBean, BaseViewHolder> {

    private Context context;

    public SupplyQuoteAdapter(Context context, @Nullable List<MineQuote.ListBean> data) {
        super(R.layout.item_supply_quote, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineQuote.ListBean item) {
        helper.setText(R.id.tv_quote_driver, item.getEmpName())
                .setText(R.id.tv_quote_truck, item.getCarLength() + "米/" + item.getVehicleclassificationcode()
                        + "/" + item.getCarLoad() + "吨")
                .setText(R.id.tv_quote_offer, "报价:" + item.getOffer() + "元")
                .setText(R.id.tv_menu_withdraw, "01".equals(item.getState()) ? "发送协议" : "撤回协议")
                .addOnClickListener(R.id.tv_menu_contract)
                .addOnClickListener(R.id.tv_menu_withdraw);
    }
}
