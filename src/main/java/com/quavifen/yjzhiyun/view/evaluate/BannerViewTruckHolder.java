package com.quavifen.yjzhiyun.view.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.utils.ImageUtils;
import com.quavifen.yjzhiyun.widget.banner.holder.MZViewHolder;

/**
 * One page of the truck photo banner: loads the photo url into the page's image.
 */
public class BannerViewTruckHolder implements MZViewHolder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
        mImageView = (ImageView) inflate.findViewById(R.id.remote_item_image);
        SupportMultipleScreensUtil.scale(inflate);
        return inflate;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        Glide.with(context).load(data).apply(ImageUtils.getRequestOptions()).into(mImageView);
    }
}
