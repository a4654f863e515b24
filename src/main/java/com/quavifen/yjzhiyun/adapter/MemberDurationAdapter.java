package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员时长网格: one duration a cell; the cell at the position in setInts is highlighted.
 */
public class MemberDurationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Member> mList;
    private List<Integer> selected = new ArrayList<>();

    public MemberDurationAdapter(Context context, ArrayList<Member> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setInts(List<Integer> selected) {
        this.selected = selected;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_name, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_select_name);
        tvName.setText(mList.get(position).getDuration());
        boolean chosen = selected != null && selected.contains(position);
        tvName.setTextColor(context.getResources().getColor(chosen ? R.color.color_white : R.color.black_text));
        tvName.setBackgroundColor(context.getResources().getColor(chosen ? R.color.main_color : R.color.color_white));
        return convertView;
    }
}
