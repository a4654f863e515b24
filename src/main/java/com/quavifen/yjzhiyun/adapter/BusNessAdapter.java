package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.CommonParameters;

import java.util.List;

/**
 * 业务类型列表: one code-map value a row.
 */
public class BusNessAdapter extends BaseQuickAdapter<CommonParameters.BeanListBean, BaseViewHolder> {

    public BusNessAdapter(@Nullable List<CommonParameters.BeanListBean> data) {
        super(R.layout.item_busness_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonParameters.BeanListBean item) {
        helper.setText(R.id.tv_busness, item.getValue());
    }
}
