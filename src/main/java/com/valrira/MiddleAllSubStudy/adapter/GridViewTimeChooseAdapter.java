/*
 * Shows a grid of time options from a string array and highlights each entry equal to the selected
 * time with its own text color and background. setSelectTime changes the selection and calls
 * notifyDataSetChanged, so every visible cell is rebound with the new highlight.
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

public class GridViewTimeChooseAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount reads its length directly.
     */
    private String[] timeArr;
    private Context mContext;
    /**
     * Must be non-null, because getView calls equals on it. If no entry matches, no cell is
     * highlighted, and duplicate entries that match are all highlighted.
     */
    private String selectTime;

    public GridViewTimeChooseAdapter(Context context, String[] timeLists, String selectTime) {
        this.timeArr = timeLists;
        this.mContext = context;
        this.selectTime = selectTime;
    }


    @Override
    public int getCount() {
        return timeArr.length;
    }

    @Override
    public Object getItem(int position) {
        return timeArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gird_time_choose_item,
                null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_time.setText(timeArr[position]);
        // Both branches set the color and the background, so a recycled cell never keeps the
        // highlight from another time.
        if (selectTime.equals(timeArr[position])) {
            holder.tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.theme_coor_color));
            holder.tv_time.setBackgroundResource(R.drawable.bg_time_choose_current);
        } else {
            holder.tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
            holder.tv_time.setBackgroundResource(R.drawable.bg_time_choose_blue);
        }
        return convertView;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tv_time;
    }
}
