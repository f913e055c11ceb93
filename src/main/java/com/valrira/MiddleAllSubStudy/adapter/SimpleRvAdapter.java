/*
 * Shows a list of strings, one per row, inflating whatever layout id the caller passes in. That
 * layout must contain a TextView with id tv for the holder to bind. The three constructors start
 * with no data, with a List handed to BaseRvAdapter, or with an array copied in.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;

import java.util.List;

public class SimpleRvAdapter extends BaseRvAdapter<String, SimpleRvAdapter.ViewHolder> {
    /**
     * Layout inflated for every row; it is not checked until the first row is created.
     */
    private int tv_layout_id;

    public SimpleRvAdapter(Context context, int tv_layout_id) {
        super(context);
        this.tv_layout_id = tv_layout_id;
    }

    public SimpleRvAdapter(Context context, int tv_layout_id, List<String> data) {
        super(context, data);
        this.tv_layout_id = tv_layout_id;
    }

    public SimpleRvAdapter(Context context, int tv_layout_id, String[] data) {
        super(context);
        // Array elements are appended in order through BaseRvAdapter's add. A null array throws
        // NullPointerException at data.length.
        for (int i = 0; i < data.length; i++) {
            add(data[i]);
        }
        this.tv_layout_id = tv_layout_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(tv_layout_id, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(mList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
