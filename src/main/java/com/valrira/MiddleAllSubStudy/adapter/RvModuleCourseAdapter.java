/*
 * Shows course chapters as cards in a RecyclerView and opens the video detail screen when a card
 * is tapped. onCreateViewHolder inflates hot_course_item. Each ViewHolder binds its views through
 * ButterKnife and installs one click listener when it is built. onBindViewHolder fills the views
 * from mList and stores the shown chapter in the holder. The listener reads that chapter when the
 * card is clicked. mContext, mList and mImageManager are inherited from BaseRvAdapter.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.bean.SubjectData;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvModuleCourseAdapter extends BaseRvAdapter<SubjectData.ModulesBean.ChaptersBean, RvModuleCourseAdapter.ViewHolder> {


    /**
     * The chapter list is added through the base class's addALL, not kept as a separate reference.
     */
    public RvModuleCourseAdapter(Context context, List<SubjectData.ModulesBean.ChaptersBean> chaptersBeanList) {
        super(context);
        addALL(chaptersBeanList);
    }

    @Override
    public RvModuleCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.hot_course_item, parent, false);
        RvModuleCourseAdapter.ViewHolder subjectViewHolder = new RvModuleCourseAdapter.ViewHolder(contentView);
        return subjectViewHolder;
    }

    @Override
    public void onBindViewHolder(RvModuleCourseAdapter.ViewHolder holder, int position) {
        // 取出热门课程数据
        final SubjectData.ModulesBean.ChaptersBean courseBean = mList.get(position);
        mImageManager.loadUrlImage(courseBean.getPic_url(), holder.ivCourse);
        // videos and total_videos arrive as strings and must be decimal integers, or parseInt
        // throws NumberFormatException during binding.
        int videoCount = Integer.parseInt(courseBean.getVideos());
        int videoTotal = Integer.parseInt(courseBean.getTotal_videos());

        // With 8 of 12 videos out, the serialized tag shows; with 12 of 12 it is hidden. Both
        // branches set visibility because holders are recycled across rows.
        if (videoCount < videoTotal) {
            holder.tvSerialized.setVisibility(View.VISIBLE);
        } else {
            holder.tvSerialized.setVisibility(View.GONE);
        }
        holder.tvCourseTitle.setText(courseBean.getTitle());
        // Only have_buy == 1 shows the purchased tag; any other value hides it.
        holder.tvHaveBuy.setVisibility(courseBean.getHave_buy() == 1 ? View.VISIBLE : View.GONE);
        holder.tvHaveSee.setText(String.valueOf(courseBean.getBuyers()));
        holder.tvNowPrice.setText(courseBean.getPrice());
        holder.tvOldPrice.setText(courseBean.getYprice());
        // The strike-through view is made as wide as StringUtils.getViewWidth reports for the
        // old-price container, plus 2.
        holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.llYpriceContainer)+2);
        // Stores the chapter so that the listener, created once per holder, acts on the row being
        // shown now and not on its first binding.
        holder.bindData(courseBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        ImageView ivCourse;
        TextView tvSerialized;
        TextView tvHaveBuy;
        TextView tvCourseTitle;

        TextView tvHaveSee;
        TextView tvNowPrice;
        TextView tvOldPrice;
        TextView tvOldPriceLine;
        LinearLayout llYpriceContainer;
        /**
         * Set by bindData on every bind; null until the first bind.
         */
        SubjectData.ModulesBean.ChaptersBean courseBean;

        ViewHolder(View itemView) {
            super(itemView);

            //相当于 实现了 findViewByid
            ButterKnife.bind(this, itemView);

            // The listener is installed once per holder, not on each bind, so it reads courseBean
            // when clicked.
            initClickListener();

        }

        private void initClickListener() {
            //点击跳转到课程详情

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event with MobclickAgent, then starts the detail screen
                    // with the chapter id and subject id.
                    MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("cid", courseBean.getId());
                    intent.putExtra("subject_id", courseBean.getSid());
                    ((Activity) mContext).startActivityForResult(intent, 5007);


                }
            });

        }

        /**
         * 将数据粘到视图上面  方便查找
         *
         * @param kpData
         */
        private void bindData(SubjectData.ModulesBean.ChaptersBean kpData) {
            this.courseBean = kpData;

        }
    }
}
