/*
 * Binds rows the same way as OrderListAdapter but without status coloring. One layout is inflated
 * only when no view is recycled, then each value under a from key goes into the view at the same
 * index of to.
 */
package com.valvaria.yuntong.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valvaria.yuntong.MyControl.SwipeListView;

import java.util.List;
import java.util.Map;

public class OrderListExceptionAdapter extends SimpleAdapter {

	private LayoutInflater mInflater;
	int ItemViewID;
	String[] from;
	int[] to;
	private List<? extends Map<String, ?>> list;
	private SwipeListView mSwipeListView;

	/**
	 * 继承自 SimpleAdapter
	 * 
	 * @param context
	 * @param data
	 * @param resource
	 * @param from
	 * @param to
	 */
	public OrderListExceptionAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.mInflater = LayoutInflater.from(context);
		this.ItemViewID = resource;
		this.list = data;
		this.from = from;
		this.to = to;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is, since this adapter has only one row layout.
		if (convertView == null) {
			convertView = mInflater.inflate(ItemViewID, null);
		}
		// Reads to by the index of from, so to must be at least as long; views that are neither
		// ImageView nor TextView are ignored.
		for (int i = 0; i < from.length; i++) {
			if (convertView.findViewById(to[i]) instanceof ImageView)
				((ImageView) convertView.findViewById(to[i]))
						.setBackgroundResource((Integer) this.list.get(position)
								.get(from[i]));
			else if (convertView.findViewById(to[i]) instanceof TextView)
				((TextView) convertView.findViewById(to[i]))
						.setText((String) this.list.get(position).get(from[i]));
		}
		return convertView;
	}

}
