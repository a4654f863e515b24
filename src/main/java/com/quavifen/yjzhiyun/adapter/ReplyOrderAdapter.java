package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.utils.ImageUtils;

import java.util.List;

/**
 * 回单图片网格: one receipt thumbnail (by url) a cell.
 */
public class ReplyOrderAdapter extends BaseAdapter {

    private Context context;
    private List<String> mList;

    public ReplyOrderAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_order, parent, false);
        }
        ImageView ivReply = convertView.findViewById(R.id.iv_reply_img);
        Glide.with(context).load(mList.get(position)).apply(ImageUtils.getRequestOptionsLittle()).into(ivReply);
        return convertView;
    }
}
