/*
 * Shows free-course images from a list of URL strings in a RecyclerView, building on BaseRvAdapter
 * and reading its mList and mContext. Each item loads its image through ImageManager, and only the
 * first item gets a 10dp left margin. Taps go to an optional ItemClickListener together with the
 * holder's layout position.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class FreeCourseAdapter extends BaseRvAdapter<String, FreeCourseAdapter.MyViewHolder> {
    public FreeCourseAdapter.ItemClickListener mListener;

    public FreeCourseAdapter(Context ctx, List<String> list) {
        super(ctx, list);
        addALL(list);
    }

    @Override
    public FreeCourseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.item_free_course, parent, false);
        final FreeCourseAdapter.MyViewHolder holder = new FreeCourseAdapter.MyViewHolder(mView);
        // The listener is attached once per holder and reads the layout position at tap time, so
        // it stays correct after the holder is rebound. mListener is also read at tap time, so a
        // listener set later still receives taps.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListentr(mView, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FreeCourseAdapter.MyViewHolder holder, int position) {
        String data = mList.get(position);
        ImageManager.getInstance().loadUrlImage(data, holder.bg);
        // The first item gets new WRAP_CONTENT params that carry a 10dp left margin.
        if (position == 0) {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtil.dp2px(mContext, 10), 0, 0, 0);
            holder.itemView.setLayoutParams(lp);
        } else {
            // Other positions zero the left margin on their existing params. This is needed
            // because a holder recycled from position 0 still carries the 10dp margin.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.leftMargin = 0;
            holder.itemView.setLayoutParams(lp);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            bg = (ImageView) itemView.findViewById(R.id.iv_bg);
        }
    }

    public void setItemClickListener(FreeCourseAdapter.ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClickListentr(View view, int position);
    }
}
