/*
 * List adapter that shows an array of subject names, reusing row views through a ViewHolder kept
 * in the view tag. It marks at most one row as selected by enabling its TextView. Before any
 * selection, checkPos is -1 and row 1 shows as selected; changeselected moves the mark and
 * redraws.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

public class SubjectSelectorApdater extends BaseAdapter{

	private String[] strArray;
	private Context context;
	private int lastCheckPos;
	private int checkPos = -1;
	private ViewHolder holder;
	public SubjectSelectorApdater(String[] strArray, Context context) {
		super();
		this.strArray = strArray;
		this.context = context;
	}
	
	/**
	 * Redraws only when the position changes, so repeated taps on the selected row do nothing.
	 */
	public void changeselected(int position){                	
        if(position != checkPos){                    
        	checkPos = position;
            notifyDataSetChanged();
        }            
    }   
    
	
	@Override
	public int getCount() {
		// A null array gives an empty list instead of failing.
		return strArray == null ? 0 : strArray.length;
	}

	@Override
	public Object getItem(int position) {
		return strArray[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.find_pop_item_layout, null);
			holder.subject = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each row's enabled state is set explicitly because recycled views keep the state from
		// their previous position.
		if (position == checkPos) {//点击选中状态
			holder.subject.setEnabled(true);
		} else if (checkPos == -1&&position==1) {//初始化选中状态
			holder.subject.setEnabled(true);
		} else {//正常状态
			holder.subject.setEnabled(false);
		}
		String title = strArray[position];
		holder.subject.setText(title);
		return convertView;
	}

	private class ViewHolder{
		TextView subject;
	}
}
