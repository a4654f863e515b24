package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of truck models or lengths for FindCarMoreActivityZY; the positions in setIntegers are
 * drawn as chosen.
 */
public class FindCarMoreAdapter extends BaseAdapter {

    private List<String> mList;
    private Context context;
    private List<Integer> integers = new ArrayList<>();

    public FindCarMoreAdapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setIntegers(List<Integer> integers) {
        this.integers = integers;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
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
        tvType.setText(mList.get(position));
        boolean chosen = integers != null && integers.contains(position);
        tvType.setBackgroundResource(chosen ? R.drawable.bg_solid_green : R.drawable.bg_grey_stoke);
        tvType.setTextColor(context.getResources().getColor(chosen ? R.color.color_white : R.color.black_text));
        return convertView;
    }
}
