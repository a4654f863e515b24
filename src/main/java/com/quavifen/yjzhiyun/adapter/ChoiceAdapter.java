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
 * A list or grid of one TextView a row; the rows whose positions are in chosen are drawn as chosen.
 * A subclass names the row layout and shows its item in the TextView.
 */
abstract class ChoiceAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> mList;
    protected List<Integer> chosen = new ArrayList<>();
    private final int layoutId;
    private final int textId;

    ChoiceAdapter(Context context, List<T> mList, int layoutId, int textId) {
        this.context = context;
        this.mList = mList;
        this.layoutId = layoutId;
        this.textId = textId;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        show((TextView) convertView.findViewById(textId), mList.get(position),
                chosen != null && chosen.contains(position));
        return convertView;
    }

    protected abstract void show(TextView view, T item, boolean isChosen);

    /** The cell of item_select_type: green with white text when chosen, grey-edged otherwise. */
    protected void showTypeCell(TextView view, String text, boolean isChosen) {
        view.setText(text);
        view.setBackgroundResource(isChosen ? R.drawable.bg_solid_green : R.drawable.bg_grey_stoke);
        view.setTextColor(context.getResources().getColor(isChosen ? R.color.color_white : R.color.black_text));
    }
}
