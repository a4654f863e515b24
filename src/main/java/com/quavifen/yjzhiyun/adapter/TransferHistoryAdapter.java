package com.quavifen.yjzhiyun.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.TransferBean;

import java.util.List;

/**
 * 转账记录: date, amount, payer and the platform bank received into.
 */
public class TransferHistoryAdapter extends BaseQuickAdapter<TransferBean.ListBean, BaseViewHolder> {

    public TransferHistoryAdapter(@Nullable List<TransferBean.ListBean> data) {
        super(R.layout.item_transfer_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferBean.ListBean item) {
        helper.setText(R.id.tv_transfer_date, item.getTransactionDate())
                .setText(R.id.tv_transfer_money, item.getAmount() + "元")
                .setText(R.id.tv_transfer_name, "付款人:" + item.getNameOfPayer())
                .setText(R.id.tv_bank_name, "收款银行:" + item.getPlatformBank());
    }
}
