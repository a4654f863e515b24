package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.TransferBean;

import java.util.List;

/**
 * 转账记录: date, payer and amount.
 */
public class TransferHistoryAdapter extends BaseQuickAdapter<TransferBean.ListBean, BaseViewHolder> {

    public TransferHistoryAdapter(@Nullable List<TransferBean.ListBean> data) {
        super(R.layout.item_transfer_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferBean.ListBean item) {
        helper.setText(R.id.tv_transfer_date, item.getTransactionDate())
                .setText(R.id.tv_transfer_payer, item.getNameOfPayer())
                .setText(R.id.tv_transfer_amount, item.getAmount());
    }
}
