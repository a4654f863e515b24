package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionOwner;

import java.util.List;

/**
 * 关注的货主: name, company and phone.
 */
public class MineAttentionSupplyAdapter extends BaseQuickAdapter<AttentionOwner.ListBean, BaseViewHolder> {

    private Context context;

    public MineAttentionSupplyAdapter(Context context, @Nullable List<AttentionOwner.ListBean> data) {
        super(R.layout.item_attention_owner, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionOwner.ListBean item) {
        helper.setText(R.id.tv_owner_name, item.getName())
                .setText(R.id.tv_owner_company, item.getCompanyName())
                .setText(R.id.tv_owner_phone, item.getPhone());
    }
}
