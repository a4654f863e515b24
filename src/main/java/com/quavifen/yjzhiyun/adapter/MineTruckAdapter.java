/*
 * Binds each of the user's trucks into an item_mine_truck row. It builds a photo URL from the
 * first listed car photo and loads it with Glide into the avatar view. It then shows the driver
 * name, plate and trailer plate, and maps the audit state code to a certification label. The
 * stored Context is the Glide request context.
 */
package com.quavifen.yjzhiyun.adapter;

import com.quavifen.yjzhiyun.http.UrlHelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.MineTruck;
import com.quavifen.yjzhiyun.utils.ImageUtils;

import java.util.List;

public class MineTruckAdapter extends BaseQuickAdapter<MineTruck.ListBean,BaseViewHolder> {

    private Context context;
    public MineTruckAdapter(Context context,@Nullable List<MineTruck.ListBean> data) {
            super(R.layout.item_mine_truck, data);
            this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTruck.ListBean item) {
        ImageView avatar = helper.getView(R.id.iv_driver_avator);
        String carPhotoStr = item.getCarPhoto();
        // Examples: a.jpg,b.jpg gives a.jpg; a.jpg stays a.jpg; a null or empty value leaves
        // carUrl empty, so the request URL is BASE_IMG_URL alone.
        StringBuilder carUrl = new StringBuilder();
        // only the first of several comma-separated photos is shown
        if(carPhotoStr!=null && !"".equals(carPhotoStr)){
            String tempStr = carPhotoStr.substring(0, carPhotoStr.length());
            if(tempStr.contains(",")){
                // The length check matters for a value made only of commas: String.split drops
                // trailing empty strings and returns an empty array, so index 0 would throw.
                if (tempStr.split(",").length > 0) {
                    carUrl.append(tempStr.split(",")[0]);
                }
            }else {
                carUrl.append(tempStr);
            }
        }
        String carUrlStr =  UrlHelper.BASE_IMG_URL + carUrl;
        Glide.with(context).load(carUrlStr).apply(ImageUtils.getRequestOptions()).into(avatar);
        helper.setText(R.id.tv_driver_name,item.getUserName())
                .setText(R.id.tv_truck_nums,"车牌号:"+item.getLicPlateNum())
                .setText(R.id.tv_truck_brand_num,"挂车牌照号:"+item.getTrailerRegistrationNum());
        /**
         * 01-已认证 02-待认证 03-未认证 其他-认证失败
         */
        TextView tv_status = helper.getView(R.id.tv_truck_status);
        // equals is called on the audit state itself, so it must be non-null; every unlisted code
        // falls through to the failure label.
        String state = item.getAuditState();
        if(state.equals("01"))
        {
            tv_status.setText("已认证");
        }
        else  if(state.equals("02"))
        {
            tv_status.setText("待认证");
        }else  if(state.equals("03"))
        {
            tv_status.setText("未认证");
        }else
        {
            tv_status.setText("认证失败");
        }
    }
}
