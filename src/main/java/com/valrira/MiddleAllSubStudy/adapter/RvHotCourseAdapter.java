/*
 * Lists hot courses in a RecyclerView and renders each one as free or paid, chosen by isFree. Free
 * rows hide the price, serialized and bought markers, and show the image from getImg with the
 * learning count. Paid rows show the current price and the original price with a strike line sized
 * to it. They also show the serialized and bought markers where they apply, using getPic_url for
 * the image and the buyer count. The click handler, set once per holder, reads the bean stored by
 * the latest bind and opens VideoFullActivity for free courses or VideoDetailActivity for paid
 * ones.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.bean.SubjectData;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvHotCourseAdapter extends BaseRvAdapter<SubjectData.HotsBean,RvHotCourseAdapter.ViewHolder> {

    public RvHotCourseAdapter(Context context, List<SubjectData.HotsBean> mList) {
        super(context);
        addALL(mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_course_item, parent, false);
       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SubjectData.HotsBean courseBean = mList.get(position);
        // The two branches use different image fields and different counts for tvHaveSee, so a
        // recycled row always takes both from the current course.
        if (courseBean.isFree()){
            holder.llPriceContainer.setVisibility(View.GONE);
            holder.tvSerialized.setVisibility(View.GONE);
            holder.tvHaveBuy.setVisibility(View.GONE);
            mImageManager.loadUrlImage(courseBean.getImg(),holder.ivCourse);
            holder.tvHaveSee.setText(String.valueOf(courseBean.getIslearning()));
        }else{
            holder.llPriceContainer.setVisibility(View.VISIBLE);
            mImageManager.loadUrlImage(courseBean.getPic_url(),holder.ivCourse);
            // Both counts arrive as strings and are parsed as ints. A course with 8 of 12 videos
            // released shows the marker, while one with 12 of 12 hides it.
            if (Integer.parseInt(courseBean.getVideos())<Integer.parseInt(courseBean.getTotal_videos())){
                holder.tvSerialized.setVisibility(View.VISIBLE);
            }else{
                holder.tvSerialized.setVisibility(View.GONE);
            }
            holder.tvHaveSee.setText(String.valueOf(courseBean.getBuyers()));
            holder.tvNowPrice.setText(courseBean.getPrice());
            holder.tvOldPrice.setText(courseBean.getYprice());
            // Makes the line two pixels wider than the original-price container, as measured by
            // StringUtils.getViewWidth.
            holder.tvOldPriceLine.setWidth(StringUtils.getViewWidth(holder.llYpriceContainer)+2);
            holder.tvHaveBuy.setVisibility(courseBean.getHave_buy()==1?View.VISIBLE:View.GONE);
        }
        holder.tvCourseTitle.setText(courseBean.getTitle());
        // This must run on every bind so that the click handler, installed once per holder, acts
        // on the course this row now shows.
        holder.bindData(courseBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        TextView tvSerialized;
        @BindView(R.id.tv_have_buy)
        TextView tvHaveBuy;
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.tv_have_see)
        TextView tvHaveSee;
        @BindView(R.id.ll_price_container)
        LinearLayout llPriceContainer;
        @BindView(R.id.tv_now_price)
        TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_yprice_container)
        LinearLayout llYpriceContainer;
        @BindView(R.id.tv_old_price_line)
        TextView tvOldPriceLine;

        private SubjectData.HotsBean courseBean;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            initClickListener();
        }

        private void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same isFree test used in binding picks the target screen, so a row
                    // always opens the screen that matches how it was drawn.
                    if (courseBean.isFree()){
                        MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                        Intent intent = new Intent(mContext, VideoFullActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pl_id", courseBean.getPl_id());
                        bundle.putString("shareId", courseBean.getId());
                        bundle.putString("title", courseBean.getTitle());
                        bundle.putString("picUrl", courseBean.getImg());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else{
                        MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                        // Paid courses pass the course id as "cid" and the subject id as
                        // "subject_id", and start with request code 5007 so the hosting activity
                        // can recognise the result. The cast requires the adapter's context to be
                        // an Activity.
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("cid", courseBean.getId());
                        intent.putExtra("subject_id", courseBean.getSid());
                        ((Activity) mContext).startActivityForResult(intent, 5007);
                    }
                }
            });
        }

        private void bindData(SubjectData.HotsBean courseBean) {
            this.courseBean = courseBean;
        }
    }
}
