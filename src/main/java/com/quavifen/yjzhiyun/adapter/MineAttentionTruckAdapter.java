package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AttentionDriver;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.utils.KeyUtil;
import com.quavifen.yjzhiyun.widget.RatingBar;

import java.util.List;

/**
 * 我关注的车辆: the driver, his score and truck; the child ll_attention cancels the follow.
 */
public class MineAttentionTruckAdapter extends BaseQuickAdapter<AttentionDriver.ListBean, BaseViewHolder> {

    private Context context;

    public MineAttentionTruckAdapter(Context context, @Nullable List<AttentionDriver.ListBean> data) {
        super(R.layout.item_attention_truck, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionDriver.ListBean item) {
        ImageView ivDriverImg = helper.getView(R.id.iv_driver_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + item.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions()).into(ivDriverImg);
        RatingBar ratingBar = helper.getView(R.id.rat_score);
        ratingBar.setStar(KeyUtil.isEmpty(item.getAvgScore()) ? 5f : Float.valueOf(item.getAvgScore()));
        helper.setText(R.id.tv_driver_name, item.getName())
                .setText(R.id.tv_car_details, item.getLicPlateNum())
                .setText(R.id.tv_driver_route, item.getCarLength() + "/" + item.getVehicleclassificationcode()
                        + "/" + item.getCarLoad() + "吨")
                .addOnClickListener(R.id.ll_attention);
    }
}
