/*
 * Binds a list of row maps to views, where each row map names its own layout resource, so one list
 * can mix row layouts. getView reuses a recycled view only when its tag matches the row's layout,
 * otherwise inflates a new one, then walks the parallel key and view-id arrays and copies each
 * value into the matching view.
 */
package com.valvaria.yuntong.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class MySimpleAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> list;
	private String[] flag;
	/**
	 * Read by the same index as flag, so it must be at least as long as flag.
	 */
	private int[] ItemIDs;
	/**
	 * Key under which every row map must store its layout resource id as an Integer.
	 */
	public static String LAYOUTID = "layout";

	/**
	 * @param myContext
	 *            Activity对象
	 * @param mPublicList
	 *            自定义数据列表
	 * @param publicFlag
	 *            列表索引
	 * @param itemIDs
	 *            Item的id值
	 */
	public MySimpleAdapter(Context myContext,
			List<Map<String, Object>> mPublicList, String[] publicFlag,
			int[] itemIDs) {
		this.mInflater = LayoutInflater.from(myContext);
		this.list = mPublicList;
		this.flag = publicFlag;
		this.ItemIDs = itemIDs;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row map without this key gives a null layoutId, and the next steps then throw a
		// NullPointerException.
		Integer layoutId = (Integer) this.list.get(position).get(LAYOUTID);
		if (convertView == null || !layoutId.equals(convertView.getTag())) {
			// A recycled view is reused only when it was inflated from the same layout as this row.
			convertView = mInflater.inflate(layoutId, null);
			// The tag is what the check above compares against on later calls.
			convertView.setTag(layoutId);
		}
		for (int i = 0; i < flag.length; i++) {
			// ImageView values must be Integer drawable ids and TextView values Strings; ids that
			// are not found or name other view types are skipped.
			if (convertView.findViewById(ItemIDs[i]) instanceof ImageView)
				((ImageView) convertView.findViewById(ItemIDs[i]))
						.setBackgroundResource((Integer) this.list.get(position)
								.get(flag[i]));
			else if (convertView.findViewById(ItemIDs[i]) instanceof TextView)
				((TextView) convertView.findViewById(ItemIDs[i]))
						.setText((String) this.list.get(position).get(flag[i]));
		}
		return convertView;
	}

	public boolean isEnabled(int position) {
		return true;
	}

}
