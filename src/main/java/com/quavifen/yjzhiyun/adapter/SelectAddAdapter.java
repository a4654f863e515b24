package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县列表；the rows whose index is in intAdd are shown selected.
 */
public class SelectAddAdapter extends ChoiceAdapter<AddressBean.BeanListBean> {

    public SelectAddAdapter(Context context, ArrayList<AddressBean.BeanListBean> mList) {
        super(context, mList, R.layout.item_select_add, R.id.tv_address);
    }

    public void setIntAdd(List<Integer> intAdd) {
        this.chosen = intAdd;
    }

    public void setmList(ArrayList<AddressBean.BeanListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    protected void show(TextView view, AddressBean.BeanListBean item, boolean isChosen) {
        view.setText(item.getPlaceNames());
        view.setSelected(isChosen);
        view.setTextColor(context.getResources().getColor(isChosen ? R.color.main_color : R.color.black_text));
    }
}
