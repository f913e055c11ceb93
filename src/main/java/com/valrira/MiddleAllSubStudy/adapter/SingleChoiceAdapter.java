/*
 * ListView adapter that shows strings and colours the row at index checkid in the theme colour and
 * every other row dark grey. changeselected moves the checked index and redraws only when the
 * index actually changes. A row view is inflated only when none is recycled, and its TextView is
 * kept in a tag holder so reused rows skip the lookup.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

public class SingleChoiceAdapter extends ArrayAdapter<String> {
    /**
     * Index of the highlighted row; a value such as -1, or one past the end, highlights none.
     */
    private int checkid;
    private String[] dataStrings;
    public SingleChoiceAdapter(Context context, String[] data,int checkid) {
        super(context, 0, data);
        dataStrings=data;
        this.checkid=checkid;
    }
    public void changeselected(int checkid){
        // Skipping notifyDataSetChanged for an unchanged index avoids redrawing the list for
        // nothing.
        if(checkid!=this.checkid){
            this.checkid=checkid;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left , null);
            holder.title=(TextView) convertView.findViewById(R.id.tv_name);
            // Storing the holder as the view's tag lets a recycled convertView give back its
            // TextView without another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (SingleChoiceAdapter.ViewHolder) convertView.getTag();
        }
        holder.title.setText(dataStrings[position]);
        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // row it showed before.
        if(checkid==position){
            holder.title.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.theme_color));
        }
        else{
            holder.title.setTextColor(Color.rgb(51,51,51));
        }
        return convertView;
    }
    private class ViewHolder{
        TextView title;
    }
}
