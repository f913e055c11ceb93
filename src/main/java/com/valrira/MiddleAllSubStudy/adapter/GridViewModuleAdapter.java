/*
 * Fills a grid of subject modules. Each cell shows the drawable resource and the label of one
 * SubjectIndexData entry. Cells are reused through a holder kept as the view tag.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.SubjectIndexData;

import java.util.List;

public class GridViewModuleAdapter extends BaseAdapter {
    private List<SubjectIndexData> SubjectIndexDataList;
    private Context mContext;

    public GridViewModuleAdapter(Context context, List<SubjectIndexData> subjectIndexDataList) {
        this.SubjectIndexDataList = subjectIndexDataList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView require a non-null list.
        return SubjectIndexDataList == null ? 0 : SubjectIndexDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return SubjectIndexDataList.get(position);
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
            // Inflating against the parent without attaching lets the cell take the grid's layout
            // parameters while the GridView adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_subject_item,
                parent, false);
            holder.iv_subject = (ImageView) convertView.findViewById(R.id.iv_subject);
            holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubjectIndexData data = SubjectIndexDataList.get(position);
        // The value is passed straight to setImageResource, so it must be a valid drawable
        // resource id.
        holder.iv_subject.setImageResource(data.getModuleBgResId());
        holder.tv_subject.setText(data.getModuleStr());

        return convertView;
    }

    private class ViewHolder {
        ImageView iv_subject;
        TextView tv_subject;
    }
}
