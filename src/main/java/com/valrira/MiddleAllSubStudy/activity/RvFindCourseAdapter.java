/*
 * Shows course entries in a RecyclerView, one row per entry, with title, cover image and a section
 * count, and opens the course detail screen when a row is tapped. onCreateViewHolder inflates a
 * row, and the holder binds its views and installs one click listener. onBindViewHolder fills the
 * views and hands the entry to the holder, which the listener reads at tap time.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseRvAdapter;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class RvFindCourseAdapter extends BaseRvAdapter<ChapterData.CourseBean, RvFindCourseAdapter.ViewHolder> {

    public RvFindCourseAdapter(Context context, List<ChapterData.CourseBean> beans) {
        super(context, beans);
        addALL(beans);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.find_course_item_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChapterData.CourseBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        // Both counts arrive as strings, and a null or non-numeric value throws
        // NumberFormatException here. The larger count is shown: videos "12" and total_videos "15"
        // gives 共15小节, and equal counts use videos.
        int videos = Integer.parseInt(bean.getVideos());
        int total_videos = Integer.parseInt(bean.getTotal_videos());
        String number;
        if (total_videos > videos) {
            number = "共" + total_videos + "小节";
        } else {
            number = "共" + videos + "小节";
        }
        holder.number.setText(number);
        ImageManager.getInstance().loadUrlImage(bean.getPic_url(), holder.image);
        holder.bindData(bean);
    }

    /**
     * Non-static inner class, so it can use the adapter's mContext to start the activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView number;
        ChapterData.CourseBean courseBean;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initClickListener();
        }

        private void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // courseBean is set only by bindData, so a tap must come after
                    // onBindViewHolder; cid and title are passed to the detail screen as extras.
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("cid", courseBean.getCid());
                    bundle.putString("title", courseBean.getTitle());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Called on every rebind, so a recycled row always opens the entry it currently shows.
         */
        private void bindData(ChapterData.CourseBean bean) {
            this.courseBean=bean;
        }
    }
}
