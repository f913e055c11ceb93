/*
 * Shows a list of strings as rows, setting each row's tv_btn text from the list entry at the same
 * position, using the base adapter's inflater and list.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;

import java.util.List;

public class RvHotSearchAdapter extends BaseRvAdapter<String, RvHotSearchAdapter.ViewHolder> {

    public RvHotSearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_width and layout_height are not turned
        // into LayoutParams here.
        View view = mInflater.inflate(R.layout.item_rv_hotsearch, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvBtn.setText(mList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBtn;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
