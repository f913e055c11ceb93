/*
 * Lists ad entries from a list owned by the caller, with one layout for every row. Binding fills
 * each row with the title, an optional description, an end date cut to a fixed length, and an
 * image that Picasso loads from the entry's image address.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.AdsData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {

    private Context mContext;
    private List<AdsData.DataBean> mDataBeanList;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> mDataBeanList) {
        this.mContext = context;
        this.mDataBeanList = mDataBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_ads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AdsData.DataBean dataBean = mDataBeanList.get(position);
        viewHolder.tvTitle.setText(dataBean.getTitle());
        // An empty content string hides the description. The VISIBLE branch must set visibility
        // back, because a recycled holder may have been hidden by an earlier row.
        if (!dataBean.getContent().equals("")) {
            viewHolder.tvDesc.setText(dataBean.getContent());
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDesc.setVisibility(View.GONE);
        }
        // Only the first 16 characters of the end time are shown, and the call throws if the
        // string is shorter than that.
        viewHolder.tvDate.setText(dataBean.getEnd_time().substring(0, 16));
        // Picasso loads the image asynchronously into the row's ImageView, using the adapter's
        // context.
        Picasso.with(mContext).load(dataBean.getImg()).into(viewHolder.iv);
    }

    @Override
    public int getItemCount() {
        return mDataBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        ImageView iv;
        TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
