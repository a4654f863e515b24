/*
 * Binds each followed-driver row. It loads the head portrait from the image server, sets the
 * rating stars from the average score, and fills in name, plate and a length/type/load line; for
 * example, a length of 9.6 and a load of 30 give "9.6米/<type code>/30吨". The call icon is chosen
 * by the item's choose flag.
 */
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
import com.quavifen.yjzhiyun.widget.RatingBar;

import java.util.List;

/**
 * 已关注的车
 */
public class RipeTruckAdapter extends BaseQuickAdapter<AttentionDriver.ListBean, BaseViewHolder> {

    private Context context;

    public RipeTruckAdapter(Context context, @Nullable List<AttentionDriver.ListBean> data) {
        super(R.layout.item_ripe_truck, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionDriver.ListBean item) {
        //get view
        ImageView ivDriverImg = helper.getView(R.id.iv_driver_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + item.getHeadPortrait())
                .apply(ImageUtils.getRequestOptions()).into(ivDriverImg);

        RatingBar ratingBar= helper.getView(R.id.rat_score);
        // The score goes through its string form, so a numeric or string value both become a
        // float; text that is not a number throws NumberFormatException.
        ratingBar.setStar(Float.valueOf(String.valueOf(item.getAvgScore())));

        //set data
        helper.setText(R.id.tv_driver_name, item.getName())
                .setText(R.id.tv_car_details, item.getLicPlateNum())
                .setText(R.id.tv_driver_route, item.getCarLength() + "米" +
                        "/" + item.getVehicleclassificationcode() + "/" + item.getCarLoad() + "吨");

        ImageView ivCall = helper.getView(R.id.iv_driver_call);

        // Both branches set the image, so a recycled row never keeps the previous row's icon.
        if (item.isChoose()){
            ivCall.setImageResource(R.mipmap.wty);
        }else{
            ivCall.setImageResource(R.mipmap.wbty);
        }

    }
}
