package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.EmptyTruck;

import java.util.List;

/**
 * 找车列表: one published empty truck a row; the call button is a child click.
 */
public class FindCarAdapter extends BaseQuickAdapter<EmptyTruck.ListBean, BaseViewHolder> {

    private Context context;

    public FindCarAdapter(Context context, @Nullable List<EmptyTruck.ListBean> data) {
        super(R.layout.item_find_car, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmptyTruck.ListBean item) {
        helper.setText(R.id.tv_driver_name, item.getUserName())
                .setText(R.id.tv_car_details, item.getLicPlateNum() + " " + item.getCarLength() + "米/"
                        + item.getVehicleclassificationcode() + "/" + item.getCarLoad() + "吨")
                .setText(R.id.tv_driver_route, item.getOrigin() + " → " + item.getDestination())
                .addOnClickListener(R.id.iv_driver_call);
    }
}
