package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionRoute;

import java.util.List;

/**
 * 我的路线：the route with its count of trucks or supplies ("content" opens it) and a delete
 * button ("tv_delete").
 */
public class AttentionRouteAdapter extends BaseQuickAdapter<AttentionRoute.ListBean, BaseViewHolder> {

    public AttentionRouteAdapter(@Nullable List<AttentionRoute.ListBean> data) {
        super(R.layout.item_attention_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionRoute.ListBean item) {
        helper.setText(R.id.tv_start_address, item.getOrigin())
                .setText(R.id.tv_end_address, item.getDestination())
                .setText(R.id.tv_route_num, "共" + item.getNum() + "条")
                .addOnClickListener(R.id.content)
                .addOnClickListener(R.id.tv_delete);
    }
}
