package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionRoute;

import java.util.List;

/**
 * 司机的路线：出发地 → 目的地 (the same row as MineRouteAdapter).
 */
public class TruckRouteAdapter extends BaseQuickAdapter<AttentionRoute.ListBean, BaseViewHolder> {

    public TruckRouteAdapter(@Nullable List<AttentionRoute.ListBean> data) {
        super(R.layout.item_mine_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionRoute.ListBean item) {
        helper.setText(R.id.tv_start_address, item.getOrigin())
                .setText(R.id.tv_end_address, item.getDestination());
    }
}
