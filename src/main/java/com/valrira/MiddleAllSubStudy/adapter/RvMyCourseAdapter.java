/*
 * Lists the user's courses with a cover image, exercise and video progress and remaining days, and
 * opens a course's video page on tap. onBindViewHolder turns the bean's string counts into
 * progress-bar ranges and stores the bean in the holder through bindData. The click listener is
 * set once, when the holder is created, and reads that stored bean, so it stays correct as rows
 * are recycled.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.bean.MyChapterBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvMyCourseAdapter extends BaseRvAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {

    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> list) {
        super(context);
        // The list is handed to the base class through addALL rather than through its constructor.
        addALL(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.my_course_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MyChapterBean.CourseBean courseBean = mList.get(position);
        mImageManager.loadUrlImage(courseBean.getImg(), viewHolder.ivCourse);
        // Counts arrive as strings and are parsed with Integer.parseInt, which throws on
        // non-numeric values. The serialized tag shows while not all videos are out: videos "8" of
        // total_videos "10" shows it, and "10" of "10" hides it.
        if (Integer.parseInt(courseBean.getVideos()) < Integer.parseInt(courseBean.getTotal_videos())) {
            viewHolder.tvSerialized.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSerialized.setVisibility(View.GONE);
        }
        viewHolder.tvCourseTitle.setText(courseBean.getTitle());
        // Each bar's max is the parsed total and its progress the completed count, so 3 of "20"
        // questions fills 15%. The text views next to each bar show the same two numbers.
        viewHolder.pbCourseExer.setMax(Integer.parseInt(courseBean.getTotal_questions()));
        viewHolder.pbCourseExer.setProgress(courseBean.getComplete_questions());
        viewHolder.pbCourseVideo.setMax(Integer.parseInt(courseBean.getTotal_videos()));
        viewHolder.pbCourseVideo.setProgress(courseBean.getComplete_videos());
        viewHolder.tvExerComplete.setText(String.valueOf(courseBean.getComplete_questions()));
        viewHolder.tvExerCount.setText(courseBean.getTotal_questions());
        viewHolder.tvVideoComplete.setText(String.valueOf(courseBean.getComplete_videos()));
        viewHolder.tvVideoCount.setText(courseBean.getTotal_videos());

        //如果有用时间为零则隐藏布局
        if (courseBean.getExpire_day() == 0) {
            // INVISIBLE rather than GONE keeps the space the container takes in the row's layout.
            viewHolder.llUsefulTime.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llUsefulTime.setVisibility(View.VISIBLE);
            viewHolder.tvUsefulTime.setText(String.valueOf(courseBean.getExpire_day()));
        }

        // This must run on every bind: the click listener reads courseBean from the holder, so a
        // stale bean would open the course this recycled row showed before.
        viewHolder.bindData(courseBean);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        TextView tvSerialized;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.pb_course_exer)
        ProgressBar pbCourseExer;
        @BindView(R.id.tv_exer_complete)
        TextView tvExerComplete;
        @BindView(R.id.tv_exer_count)
        TextView tvExerCount;
        @BindView(R.id.pb_course_video)
        ProgressBar pbCourseVideo;
        @BindView(R.id.tv_video_complete)
        TextView tvVideoComplete;
        @BindView(R.id.tv_video_count)
        TextView tvVideoCount;
        @BindView(R.id.tv_useful_time)
        TextView tvUsefulTime;
        @BindView(R.id.ll_useful_time)
        LinearLayout llUsefulTime;
        /**
         * The course currently shown; set by bindData and read by the click listener.
         */
        MyChapterBean.CourseBean courseBean;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            initClickListener();
        }

        private void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap to Umeng analytics before navigating.
                    MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                    // The cast below requires mContext to be an Activity. Request code 5007 lets
                    // that activity recognize the result coming back from VideoDetailActivity.
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("cid", courseBean.getCid());
                    intent.putExtra("subject_id", courseBean.getSid());
                    intent.putExtra("module_id", courseBean.getMid());
                    ((Activity) mContext).startActivityForResult(intent, 5007);

                }
            });
        }

        private void bindData(MyChapterBean.CourseBean courseBean) {
            this.courseBean = courseBean;
        }
    }
}
