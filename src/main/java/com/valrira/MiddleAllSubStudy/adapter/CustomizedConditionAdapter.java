package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.valrira.MiddleAllSubStudy.R;

/**
 * Grid of choices (grades or textbook versions) for the customized package picker. The chosen
 * cell is shown selected (its background and text selectors show the selected state);
 * setChoosedPos(-1) clears the choice. It reads the caller's list directly.
 */
public class CustomizedConditionAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    private int choosedPos = -1;

    public CustomizedConditionAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setChoosedPos(int choosedPos) {
        this.choosedPos = choosedPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customized_condition, parent, false);
        }
        TextView tvCondition = convertView.findViewById(R.id.tv_condition);
        tvCondition.setText(mList.get(position));
        tvCondition.setSelected(position == choosedPos);
        return convertView;
    }
}
