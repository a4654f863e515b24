package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionDriver;

import java.util.List;

/**
 * 关注的车: driver and truck; child ll_attention unfollows.
 */
public class MineAttentionTruckAdapter extends BaseQuickAdapter<AttentionDriver.ListBean, BaseViewHolder> {

    private Context context;

    public MineAttentionTruckAdapter(Context context, @Nullable List<AttentionDriver.ListBean> data) {
        super(R.layout.item_attention_truck, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionDriver.ListBean item) {
        helper.setText(R.id.tv_driver_name, item.getName())
                .setText(R.id.tv_car_details, item.getLicPlateNum() + " " + item.getCarLength() + "米/"
                        + item.getVehicleclassificationcode() + "/" + item.getCarLoad() + "吨")
                .addOnClickListener(R.id.ll_attention);
    }
}
