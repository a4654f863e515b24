/*
 * Shows each bank entry's account-opening bank name as the single text of an item_busness_type
 * row.
 */
package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.OpenBank;

import java.util.List;

public class OpenBankdapter extends BaseQuickAdapter<OpenBank.ListBean, BaseViewHolder> {
    public OpenBankdapter(@Nullable List<OpenBank.ListBean> data) {
        super(R.layout.item_busness_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenBank.ListBean item) {
        // Only the bank name is bound; the entry's other fields are not shown.
        helper.setText(R.id.tv_busness, item.getOpenAccountBank());
    }
}
