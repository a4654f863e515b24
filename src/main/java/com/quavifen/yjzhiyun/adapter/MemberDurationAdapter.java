package com.quavifen.yjzhiyun.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员时长网格: one duration a cell; the cell at the position in setInts is highlighted.
 */
public class MemberDurationAdapter extends ChoiceAdapter<Member> {

    public MemberDurationAdapter(Context context, ArrayList<Member> mList) {
        super(context, mList, R.layout.item_select_name, R.id.tv_select_name);
    }

    public void setInts(List<Integer> selected) {
        this.chosen = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void show(TextView view, Member item, boolean isChosen) {
        view.setText(item.getDuration());
        view.setTextColor(context.getResources().getColor(isChosen ? R.color.color_white : R.color.black_text));
        view.setBackgroundColor(context.getResources().getColor(isChosen ? R.color.main_color : R.color.color_white));
    }
}
