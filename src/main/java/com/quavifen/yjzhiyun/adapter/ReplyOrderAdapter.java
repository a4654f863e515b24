package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.http.UrlHelper;
import com.quavifen.yjzhiyun.utils.ImageUtils;

import java.util.List;

/**
 * 回单图片 adapter: thumbnails of a waybill's receipt images in a MyGridView. Each item is a file
 * name on the image host, loaded from UrlHelper.BASE_IMG_URL the way the detail screen opens it.
 */
public class ReplyOrderAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ReplyOrderAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_order, parent, false);
        }
        ImageView ivReply = convertView.findViewById(R.id.iv_reply_img);
        Glide.with(context).load(UrlHelper.BASE_IMG_URL + list.get(i))
                .apply(ImageUtils.getRequestOptions()).into(ivReply);
        return convertView;
    }
}
