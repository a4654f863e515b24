package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.utils.ImageUtils;

import java.util.List;

/**
 * 找车：空车列表。The call icon is a child view; the row itself opens the truck.
 */
public class FindCarAdapter extends BaseQuickAdapter<EmptyTruck.ListBean, BaseViewHolder> {

    private Context context;

    public FindCarAdapter(Context context, @Nullable List<EmptyTruck.ListBean> data) {
        super(R.layout.item_find_car, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmptyTruck.ListBean item) {
        ImageView ivDriverImg = helper.getView(R.id.iv_driver_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + item.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions()).into(ivDriverImg);

        helper.setText(R.id.tv_driver_name, item.getUserName() + "　" + item.getScore() + "分")
                .setText(R.id.tv_driver_route, item.getOrigin() + "————" + item.getDestination())
                .setText(R.id.tv_car_details, item.getLicPlateNum() + "　" + item.getCarLength() + "/"
                        + item.getVehicleclassificationcode() + "/" + item.getCarLoad() + "吨")
                .setText(R.id.tv_release_time, "发布时间　" + item.getReleaseTime())
                .addOnClickListener(R.id.iv_driver_call);
    }
}
