/*
 * Lists free courses in a RecyclerView, with each row showing the course image, title and learning
 * count, plus a bought marker when have_buy equals 1. The item click handler is attached once when
 * the holder is created and reads the bean stored by the latest bind. Tapping a row therefore logs
 * an analytics event and opens VideoFullActivity for whichever course the row currently shows.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.bean.SubjectData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvFreeCourseAdapter extends BaseRvAdapter<SubjectData.FreeBean,RvFreeCourseAdapter.ViewHolder> {

    public RvFreeCourseAdapter(Context context, List<SubjectData.FreeBean> mList) {
        super(context);
        // The list is handed to the base adapter's addALL, and rows are later read back from mList
        // in onBindViewHolder.
        addALL(mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.free_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectData.FreeBean courseBean = mList.get(position);
        mImageManager.loadUrlImage(courseBean.getImg(),holder.ivCourse);
        holder.tvCourseTitle.setText(courseBean.getTitle());
        // Any have_buy other than 1 hides the marker. GONE is set explicitly so that a recycled
        // row does not stay marked.
        holder.tvHaveBuy.setVisibility(courseBean.getHave_buy()==1?View.VISIBLE:View.GONE);
        holder.tvHaveSee.setText(String.valueOf(courseBean.getIslearning()));
        // This must run on every bind, because the holder's click handler uses the stored bean.
        // Skipping it would open the previously shown course.
        holder.bindData(courseBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        ImageView ivCourse;
        @BindView(R.id.tv_have_buy)
        TextView tvHaveBuy;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_have_see)
        TextView tvHaveSee;

        private SubjectData.FreeBean courseBean;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            initClickListener();
        }

        private void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                    Intent intent = new Intent(mContext, VideoFullActivity.class);
                    // The playback screen receives pl_id, the course id as shareId, the title and
                    // the image URL, all as string extras in one bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("pl_id", courseBean.getPl_id());
                    bundle.putString("shareId", courseBean.getId());
                    bundle.putString("title", courseBean.getTitle());
                    bundle.putString("picUrl", courseBean.getImg());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        private void bindData(SubjectData.FreeBean courseBean) {
            this.courseBean = courseBean;
        }
    }
}
