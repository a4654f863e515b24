package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;

import java.util.List;

/**
 * Grid of truck models or lengths for FindCarMoreActivityZY; the positions in setIntegers are
 * drawn as chosen.
 */
public class FindCarMoreAdapter extends ChoiceAdapter<String> {

    public FindCarMoreAdapter(List<String> mList, Context context) {
        super(context, mList, R.layout.item_select_type, R.id.tv_select_type_item);
    }

    public void setIntegers(List<Integer> integers) {
        this.chosen = integers;
    }

    @Override
    protected void show(TextView view, String item, boolean isChosen) {
        showTypeCell(view, item, isChosen);
    }
}
