/*
 * Lists schools from SchoolBean objects and highlights the school whose id equals checkid. Because
 * checkid is compared with getId, changeselected must be given a school id, not a row index.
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
import com.valrira.MiddleAllSubStudy.bean.SchoolBean;

import java.util.List;

public class ListViewSchoolAdapter extends ArrayAdapter<SchoolBean> {
    /**
     * Holds a school id; if no school in the list has it, no row is highlighted.
     */
    private int checkid;
    public ListViewSchoolAdapter(Context context, List<SchoolBean> objects,int checkid) {
        super(context, 0, objects);
        this.checkid = checkid;
    }

    //改变当前选择id
    public void changeselected(int i) {
        // The same id again does nothing, so a mark can be moved but not cleared.
        if (i != checkid) {
            checkid = i;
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
        SchoolBean schoolBean = getItem(position);
        holder.title.setText(schoolBean.getName());
        // Example: with checkid 7, only the row whose school has id 7 is blue, wherever it sits in
        // the list.
        if(checkid==schoolBean.getId()){
            holder.title.setTextColor(Color.rgb(0,183,238));
        }else{
            holder.title.setTextColor(Color.rgb(51,51,51));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;
    }
}
