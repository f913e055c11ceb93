/*
 * Behaves like RvPopAdapter and inflates the same item_rv_pop layout: only row checkedItem is
 * enabled and the rest are disabled. Taps go to the base adapter's click listener with the
 * holder's current position, and onFinishUpdateListener fires when the last row binds.
 * setCheckedItem moves the enabled row and rebinds every row.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;

import java.util.List;

public class RvPopSubjectAdapter extends BaseRvAdapter<String, RvPopSubjectAdapter.ViewHolder> {
    private Integer checkedItem;
    protected onFinishUpdateListener mListener;

    public RvPopSubjectAdapter( Context context, List<String> list ,Integer checkedItem) {
        super(context, list);
        this.checkedItem = checkedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_pop, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Attached once in onCreateViewHolder; the position is read at click time, so it stays
        // correct after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListner(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    public void setCheckedItem(int position){
        checkedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text = mList.get(position);
        holder.tv.setText(text);
        // Unboxing checkedItem requires it to be non-null. With a list of three and checkedItem 1,
        // only the middle row is enabled.
        if(position == checkedItem){
            holder.tv.setEnabled(true);
        }else{
            holder.tv.setEnabled(false);
        }

        //当所有view更新完成后执行回调
        if (position == mList.size()-1) {
            if(mListener!=null){
                mListener.onFinishUpdate();
            }
        }
    }

    public void setOnFinishUpdateListener(onFinishUpdateListener listener){
        this.mListener = listener;
    }

    public interface onFinishUpdateListener{
        void onFinishUpdate();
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
