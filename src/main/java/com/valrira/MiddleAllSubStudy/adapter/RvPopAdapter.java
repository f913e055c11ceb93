/*
 * Shows a list of strings in which one row, checkedItem, is drawn enabled and all others disabled.
 * Row taps go to the base adapter's item click listener with the holder's current position.
 * setCheckedItem moves the enabled row and rebinds everything. onFinishUpdateListener is called
 * whenever the last row is bound.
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

public class RvPopAdapter extends BaseRvAdapter<String, RvPopAdapter.ViewHolder> {
    private Integer checkedItem;
    protected onFinishUpdateListener mListener;

    public RvPopAdapter( Context context, List<String> list ,Integer checkedItem) {
        super(context, list);
        this.checkedItem = checkedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_pop, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder and reads getLayoutPosition at click time, so
        // recycled holders report the row they currently show.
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
        // checkedItem is unboxed for this comparison, so it must not be null. A value outside the
        // list leaves every row disabled.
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
