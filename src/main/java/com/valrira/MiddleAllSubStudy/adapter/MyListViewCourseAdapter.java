/*
 * Lists rows of strings in a ListView, showing only the first string of each inner list in one
 * TextView. The adapter keeps the caller's outer list. reloadlistView replaces that list's
 * contents in place and then asks the view to redraw. getItemId simply returns the position.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

import java.util.List;

public class MyListViewCourseAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<List<String>> list = null;

	public MyListViewCourseAdapter(Context context, List<List<String>> list) {
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A fresh row is inflated into the parent without being attached, and its TextView is
		// cached in a holder stored as the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_textview, parent, false);
			holder.textView_myCourse_version = (TextView) convertView
					.findViewById(R.id.textView_myCourse_version);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each inner list needs at least one element, since get(0) on an empty list throws.
		holder.textView_myCourse_version.setText(list.get(position).get(0));
		return convertView;
	}

	/**
	 * 刷新listview数据
	 *
	 * @param list
	 */
	public void reloadlistView(List<List<String>> list) {
		// A null argument leaves the data untouched. Otherwise the stored list object is cleared
		// and refilled rather than replaced, so the caller's original list changes too.
		if (list != null) {
			this.list.clear();
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}

	class ViewHolder {
		private TextView textView_myCourse_version;
	}
}
