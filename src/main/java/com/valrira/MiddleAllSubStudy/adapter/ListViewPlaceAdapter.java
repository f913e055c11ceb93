/*
 * Lists place names from PlaceData objects and colors the row at selectedPos blue and every other
 * row dark gray. changeselected moves the mark and refreshes the list. setSelectedPos changes the
 * mark without a refresh, so the caller must redraw the list itself.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.PlaceSettingActivity;

import java.util.List;

public class ListViewPlaceAdapter extends ArrayAdapter<PlaceSettingActivity.PlaceData> {
    /**
     * Row index of the highlighted place; it is compared with the position in getView.
     */
    private int selectedPos;
    public ListViewPlaceAdapter(Context context, List<PlaceSettingActivity.PlaceData> objects,int selectedPos) {
        super(context, 0, objects);
        this.selectedPos = selectedPos;
    }

    //改变当前选择id
    public void changeselected(int i) {
        // Passing the current position again does nothing, so the mark cannot be cleared this way.
        if (i != selectedPos) {
            selectedPos = i;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left,null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlaceSettingActivity.PlaceData data = getItem(position);
        holder.title.setText(data.name);
        // Colors are set in both branches because rows are reused; a recycled blue row would
        // otherwise stay blue.
        if(selectedPos ==position){
            holder.title.setTextColor(Color.rgb(0,183,238));
        }else{
            holder.title.setTextColor(Color.rgb(51,51,51));
        }
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn keep their old color until the
     * list refreshes.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    private class ViewHolder {
        TextView title;
    }
}
