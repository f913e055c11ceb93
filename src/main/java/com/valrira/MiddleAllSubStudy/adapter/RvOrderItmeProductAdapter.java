/*
 * Shows the products of one order inside an order row. Each binding fills the video and exercise
 * counts, a subject or course-count line, and a title whose two-character kind label is coloured
 * and sized apart. It then loads the product image and sets a row click that opens the product's
 * page when new_package is 0.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MyOndemandListActivity;
import com.valrira.MiddleAllSubStudy.activity.PackageDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.bean.OrderBean;

/**
 * RvOrderAdapter fills its data list through addALL with one order's products.
 */
public class RvOrderItmeProductAdapter extends BaseRvAdapter<OrderBean.ProductBean, RvOrderItmeProductAdapter.OrderItemViewHolder> {

    public RvOrderItmeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public RvOrderItmeProductAdapter.OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_list_product_course, parent, false);
        OrderItemViewHolder myHolder = new RvOrderItmeProductAdapter.OrderItemViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RvOrderItmeProductAdapter.OrderItemViewHolder holder, int position) {

        // Declared final so the click listener below captures this position's product.
        final OrderBean.ProductBean data =  getData().get(position);
        String title = data.getTitle();

        holder.tvVideo.setText("视频：" + data.getVideos() + "集");
        holder.tvExercise.setText("习题：" + data.getQ_num() + "题");
        // is_package "0" is a course, "1" a package showing its chapter count, and "2" a video.
        // Any other value leaves the subject text and title unchanged.
        switch (data.getIs_package()) {
            case "0":
                holder.tvSubject.setText("科目：" + data.getSubject());
                title = title + " 课程";
                break;
            case "1":
                holder.tvSubject.setText("课程：" + data.getChapters_num() + "个");
                title = title + " 套餐";
                break;
            case "2":
                holder.tvSubject.setText("科目：" + data.getSubject());
                title = title + " 视频";
                break;
        }
        SpannableString spannableString = new SpannableString(title);
        // The spans cover the last two characters, which is the appended label. For example, title
        // "AB" with is_package "0" becomes "AB 课程", length 5, span 3 to 5. Without a suffix the
        // raw title's last two characters are styled, so the title needs at least two.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_orange)),title.length() - 2, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置字体大小（绝对值,单位：dip）
        spannableString.setSpan(new AbsoluteSizeSpan(12, true),  title.length() - 2,title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(spannableString);

        // The image loader comes from the base adapter and puts the product image into the course
        // view.
        mImageManager.loadUrlImage(data.getImg(), holder.ivCourse);

        // item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Products with any new_package other than 0 ignore clicks.
                if (data.getNew_package() == 0) {
                    switch (data.getIs_package()) {
                        case "0": {
                            // A course opens VideoDetailActivity with its p_id under "cid", and a
                            // package opens PackageDetailActivity with it under "sid". Every other
                            // kind opens MyOndemandListActivity without extras.
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cid", data.getP_id());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            break;
                        }
                        case "1": {
                            Intent intent = new Intent(mContext, PackageDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("sid", data.getP_id());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            break;
                        }
                        default:
                            Intent intent = new Intent(mContext, MyOndemandListActivity.class);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            }
        });




    }


    static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_exercise)
        TextView tvExercise;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.iv_course)
        ImageView ivCourse;

        OrderItemViewHolder(View view) {
            super(view);
            // Unlike the order holder, this holder always binds its fields.
            ButterKnife.bind(this, view);
        }
    }
}
