package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.EvaluateBean;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.widget.RatingBar;

import java.util.List;

/**
 * 评价信息：评价人、星级、内容和时间。
 */
public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.ListBean, BaseViewHolder> {

    private Context context;

    public EvaluateAdapter(Context context, @Nullable List<EvaluateBean.ListBean> data) {
        super(R.layout.item_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_driver_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + item.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions()).into(ivHead);
        RatingBar ratingBar = helper.getView(R.id.rat_score);
        // The score comes as text, e.g. "4.5"; an empty score shows no stars.
        ratingBar.setStar(TextUtils.isEmpty(item.getScore()) ? 0f : Float.valueOf(item.getScore()));
        helper.setText(R.id.tv_driver_name, item.getName())
                .setText(R.id.tv_evaluation, item.getEvaluation())
                .setText(R.id.tv_evaluation_time, item.getEvaluationTime());
    }
}
