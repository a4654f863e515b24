/*
 * Binds each followed route entry into an item_mine_route row, showing only its origin and
 * destination; no click listeners are registered here.
 */
package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionRoute;

import java.util.List;

/**
 * @ClassName: MineRouteAdapter
 * @PackageName: com.quavifen.yjzhiyun.adapter
 * Describe:关注路线适配器
 */

public class MineRouteAdapter extends BaseQuickAdapter<AttentionRoute.ListBean, BaseViewHolder> {

    public MineRouteAdapter( @Nullable List<AttentionRoute.ListBean> data) {
        super(R.layout.item_mine_route, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionRoute.ListBean item) {
        // Origin and destination go to separate views, unlike the other adapters, which join them
        // with ----.
        helper.setText(R.id.tv_start_address, item.getOrigin())
                .setText(R.id.tv_end_address, item.getDestination());
    }
}
