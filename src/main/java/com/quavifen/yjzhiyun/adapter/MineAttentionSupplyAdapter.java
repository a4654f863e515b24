package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionOwner;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.widget.RatingBar;

import java.util.List;

/**
 * 我关注的货主: the owner, his score, company and phone.
 */
public class MineAttentionSupplyAdapter extends BaseQuickAdapter<AttentionOwner.ListBean, BaseViewHolder> {

    private Context context;

    public MineAttentionSupplyAdapter(Context context, @Nullable List<AttentionOwner.ListBean> data) {
        super(R.layout.item_attention_owner, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionOwner.ListBean item) {
        ImageView ivOwnerImg = helper.getView(R.id.iv_owner_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + item.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions()).into(ivOwnerImg);
        RatingBar ratingBar = helper.getView(R.id.rat_score);
        ratingBar.setStar(KeyUtil.isEmpty(item.getAvgScore()) ? 5f : Float.valueOf(item.getAvgScore()));
        helper.setText(R.id.tv_owner_name, item.getName())
                .setText(R.id.tv_owner_company, KeyUtil.isEmpty(item.getCompanyName()) ? "个人货主" : item.getCompanyName())
                .setText(R.id.tv_owner_phone, "电话:" + item.getPhone());
    }
}
