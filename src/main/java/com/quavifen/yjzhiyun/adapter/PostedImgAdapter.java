/*
 * Drives an image grid of up to six photos followed by one add-photo cell. getCount adds the extra
 * cell unless the list holds exactly six. isShowAddItem marks the position equal to the list size
 * as that cell, and getView shows either the photo or the add layout for it. Tapping the add cell
 * calls the listener given to setChoosePhotoListener.
 */
package com.quavifen.yjzhiyun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.Img1;
import com.quavifen.yjzhiyun.widget.SquareImageView;

import java.util.ArrayList;

public class PostedImgAdapter extends BaseAdapter {

    private ArrayList<Img1> list;
    private Activity context;
    private LayoutInflater inflater;
    private onChoosePhotoListener choosePhotoListener;

    public void setChoosePhotoListener(onChoosePhotoListener choosePhotoListener) {
        this.choosePhotoListener = choosePhotoListener;
    }

    public void setList(ArrayList<Img1> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface onChoosePhotoListener {
        void addPhoto();
    }

    public PostedImgAdapter(Activity context, ArrayList<Img1> data) {
        this.context = context;
        this.list = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // For example, a null list gives 1 (only the add cell), three photos give 4, and six
        // photos give 6 with no add cell.
        if (list == null) {
            return 1;
        }
        if (list.size() == 6) {
            return 6;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Positions past the photos, such as the add cell, return null.
        if (list != null && list.size() == 6) {
            return list.get(i);
        } else if (list != null && i >= 0 && i < list.size()) {
            return list.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_posted_image_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With six photos the count stops at 6, so position 6 is never bound and the add cell does
        // not appear.
        if (isShowAddItem(i)) {
            holder.ivItemImg.setVisibility(View.GONE);
            holder.llAddPhoto.setVisibility(View.VISIBLE);
        } else {
            holder.ivItemImg.setVisibility(View.VISIBLE);
            holder.llAddPhoto.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getImgUrl()).into(holder.ivItemImg);
        }
        // The listener is set on every bind, whichever branch ran. The add layout is hidden on
        // photo cells, so only the add cell can trigger it. With no listener set, the tap does
        // nothing.
        holder.llAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePhotoListener != null) {
                    choosePhotoListener.addPhoto();
                }
            }
        });
        return convertView;
    }

    public boolean isShowAddItem(int p) {
        int size = list == null ? 0 : list.size();
        return p == size;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_img)
        SquareImageView ivItemImg;
        @BindView(R.id.ll_add_photo)
        LinearLayout llAddPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
