/*
 * Shows an array of strings as single-line rows, with the row at checkPos in the theme color and
 * the rest gray. checkPos starts at 0, so the first string is marked until changeselected moves
 * the mark and refreshes the list.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

public class ListViewSingleCenterAdapter extends BaseAdapter {
    /**
     * Row index of the marked string; 0 by default, even when the array is empty.
     */
    private int checkPos = 0;//当前坐标
    private Context context;
    private String[] strArray;

    public ListViewSingleCenterAdapter(Context context, String[] strArray) {
        this.context = context;
        this.strArray = strArray;
    }

    //改变当前选择id
    public void changeselected(int i) {
        // The same index again does nothing, so the mark cannot be cleared.
        if (i != checkPos) {
            checkPos = i;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getItem and getView are not called for it.
        return strArray==null?0:strArray.length;
    }

    @Override
    public Object getItem(int position) {
        return strArray[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list_single_center, null);
            holder.title = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String title = strArray[i];
        holder.title.setText(title);
        if(checkPos==i){
            // The theme color is taken from the row's own context; rows that are not marked get a
            // fixed gray.
            holder.title.setTextColor(ContextCompat.getColor(view.getContext(),R.color.theme_color));
        }else{
            holder.title.setTextColor(0xff515151);
        }
        return view;
    }

    private class ViewHolder {
        TextView title;
    }
}
