package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.CommonParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of code-map values (cargo type, truck model, length, plate type) for SelectTypeActivityZY.
 * The positions in selectInt are drawn as chosen.
 */
public class SelectTypeAdapter extends ChoiceAdapter<CommonParameters.BeanListBean> {

    public SelectTypeAdapter(Context context, ArrayList<CommonParameters.BeanListBean> mList) {
        super(context, mList, R.layout.item_select_type, R.id.tv_select_type_item);
    }

    public void setSelectInt(List<Integer> selectInt) {
        this.chosen = selectInt;
    }

    public void setmList(ArrayList<CommonParameters.BeanListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    protected void show(TextView view, CommonParameters.BeanListBean item, boolean isChosen) {
        showTypeCell(view, item.getValue(), isChosen);
    }
}
