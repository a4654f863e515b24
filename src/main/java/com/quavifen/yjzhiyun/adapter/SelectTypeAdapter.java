package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.CommonParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of code-map values (cargo type, truck model, length, plate type) for SelectTypeActivityZY.
 * The positions in selectInt are drawn as chosen.
 */
public class SelectTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CommonParameters.BeanListBean> mList;
    private List<Integer> selectInt = new ArrayList<>();

    public SelectTypeAdapter(Context context, ArrayList<CommonParameters.BeanListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setSelectInt(List<Integer> selectInt) {
        this.selectInt = selectInt;
    }

    public void setmList(ArrayList<CommonParameters.BeanListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommonParameters.BeanListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_type, parent, false);
        }
        TextView tvType = convertView.findViewById(R.id.tv_select_type_item);
        tvType.setText(mList.get(position).getValue());
        boolean chosen = selectInt != null && selectInt.contains(position);
        tvType.setBackgroundResource(chosen ? R.drawable.bg_solid_green : R.drawable.bg_grey_stoke);
        tvType.setTextColor(context.getResources().getColor(chosen ? R.color.color_white : R.color.black_text));
        return convertView;
    }
}
