package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县列表；the rows whose index is in intAdd are shown selected.
 */
public class SelectAddAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AddressBean.BeanListBean> mList;
    private List<Integer> intAdd = new ArrayList<>();

    public SelectAddAdapter(Context context, ArrayList<AddressBean.BeanListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setIntAdd(List<Integer> intAdd) {
        this.intAdd = intAdd;
    }

    public void setmList(ArrayList<AddressBean.BeanListBean> mList) {
        this.mList = mList;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_add, parent, false);
        }
        TextView tvAddress = convertView.findViewById(R.id.tv_address);
        tvAddress.setText(mList.get(position).getPlaceNames());
        boolean selected = intAdd.contains(position);
        tvAddress.setSelected(selected);
        tvAddress.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.black_text));
        return convertView;
    }
}
