/*
 * Extends SimpleAdapter but does its own binding in getView with one row layout. A view is
 * inflated only when none is recycled, each value under a from key is copied into the view at the
 * same index of to, and then the status label is colored from the OrderInfo stored in the row map
 * under "orderInfo". Both branches of the color choice set a color, so a recycled view never keeps
 * the color of the row it showed before.
 */
package com.valvaria.yuntong.MyAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.yuntong.MyControl.SwipeListView;
import com.valvaria.yuntong.R;

import java.util.List;
import java.util.Map;

public class OrderListAdapter extends SimpleAdapter {

	private LayoutInflater mInflater;
	/**
	 * The same layout resource given to super, used here for inflation.
	 */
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
	public OrderListAdapter(Context context,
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
		if (convertView == null) {
			convertView = mInflater.inflate(ItemViewID, null);
		}
		for (int i = 0; i < from.length; i++) {
			// Drawable ids go to ImageViews and Strings to TextViews; any other view, or an id not
			// found, is skipped.
			if (convertView.findViewById(to[i]) instanceof ImageView)
				((ImageView) convertView.findViewById(to[i]))
						.setBackgroundResource((Integer) this.list.get(position)
								.get(from[i]));
			else if (convertView.findViewById(to[i]) instanceof TextView)
				((TextView) convertView.findViewById(to[i]))
						.setText((String) this.list.get(position).get(from[i]));
		}
		TextView status = ((TextView) convertView
				.findViewById(R.id.lbTranStatus));
		// The unchecked cast assumes every row map holds an OrderInfo under "orderInfo"; without
		// it tmp is null and reading Status throws.
		@SuppressWarnings("unchecked")
		OrderInfo tmp = ((Map<String, OrderInfo>) this.list.get(position))
				.get("orderInfo");
		// 状态 3 和 7 用普通颜色显示，其余状态标红
		if (tmp.Status == ORDER_STATUS.RECHARGE_SUCCESS.getCode()
				|| tmp.Status == ORDER_STATUS.HAS_REFUND.getCode()) {
			status.setTextColor(Color.parseColor("#494b4c"));
		} else
			status.setTextColor(Color.RED);
		return convertView;
	}

}
