package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.EvaluateBean;

import java.util.List;

/**
 * 评价列表: who evaluated, the score, the text and the time.
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.ListBean, BaseViewHolder> {

    private Context context;

    public EvaluateAdapter(Context context, @Nullable List<EvaluateBean.ListBean> data) {
        super(R.layout.item_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.ListBean item) {
        helper.setText(R.id.tv_evaluate_name, item.getName())
                .setText(R.id.tv_evaluate_score, item.getScore() + "分")
                .setText(R.id.tv_evaluate_content, item.getEvaluation())
                .setText(R.id.tv_evaluate_time, item.getEvaluationTime());
    }
}
