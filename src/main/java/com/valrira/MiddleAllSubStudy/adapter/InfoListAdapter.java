/*
 * Shows news entries in a RecyclerView: each row shows a title, a description, a dotted date cut
 * from the creation time and an image loaded through the inherited image manager. All holders use
 * one layout and are bound by position from mList.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.NewsDataBean;

import java.util.List;

public class InfoListAdapter extends BaseRvAdapter<NewsDataBean.DataBean,InfoListAdapter.ViewHolder> {
    public InfoListAdapter(Context context, List<NewsDataBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_rv_info_center, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsDataBean.DataBean dataBean = mList.get(position);
        holder.tvInfoName.setText(dataBean.getTitle());
        holder.tvInfoDescription.setText(dataBean.getDescription());

        // Takes the part before the first space and joins its first three dash-separated pieces
        // with dots, so "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD"; a time with fewer than three
        // pieces throws, and any extra pieces are dropped.
        String time = dataBean.getCreate_time();
        String[] t = time.split(" ");
        String[] t2 = t[0].split("-");
        String t3=t2[0]+"."+t2[1]+"."+t2[2];
        holder.tvInfoTime.setText(t3);
        mImageManager.loadUrlImage(dataBean.getImage(), holder.ivInfoPic);
    }

    /**
     * Public holder whose fields ButterKnife.bind fills from itemView in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_info_pic)
        ImageView ivInfoPic;
        @BindView(R.id.tv_info_name)
        TextView tvInfoName;
        @BindView(R.id.tv_info_description)
        TextView tvInfoDescription;
        @BindView(R.id.tv_info_time)
        TextView tvInfoTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
