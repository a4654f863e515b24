package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionRoute;

import java.util.List;

/**
 * A truck's routes: origin → destination.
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
