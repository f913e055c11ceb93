/*
 * Shows a list of CJKTVideo items as rows of text, one title per row. The base ArrayAdapter holds
 * the list. getView inflates a row only when no recycled view is passed in, and then fills that
 * row's title from getItem.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.CJKTVideo;

import java.util.List;

public class ListViewVideoBitrateAdapter extends ArrayAdapter<CJKTVideo> {
        public ListViewVideoBitrateAdapter(Context context, List<CJKTVideo> dataArrays) {
            super(context, 0, dataArrays);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // On a fresh row the TextView is looked up once and its holder is stored in the view's
            // tag, so a recycled row skips findViewById and reads the holder back instead.
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left,null);
                viewHolder.title=(TextView)convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)convertView.getTag();
            }
            CJKTVideo videoEntity=getItem(position);
            viewHolder.title.setText(videoEntity.title);
            return convertView;
        }
        private class ViewHolder{
            TextView title;
        }
    }
