/*
 * Lists packages with their course, video and exercise counts and their prices, with an optional
 * header view supplied through the base adapter. onCreateViewHolder wraps mHeaderView for the
 * header type and inflates item_subject_package otherwise. onBindViewHolder skips the header,
 * fills the row from the bean, then stores the bean in the holder. Tapping a row starts
 * WebDisActivity with a jump_url built from that stored bean's id.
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
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;

import java.util.List;

public class RvPackagelistAdapter extends BaseRvAdapter<ChapterData.PagckageBean, RvPackagelistAdapter.ViewHolder> {

    public RvPackagelistAdapter(Context context, List<ChapterData.PagckageBean> list) {
        super(context);
        addALL(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is the header
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if( getItemViewType(position)==TYPE_HEADER ){
            return;
        }
        ChapterData.PagckageBean data = mList.get(position);
        holder.tvTitle.setText(data.getTitle());
        // The image is loaded at the screen width less 51dp converted through DensityUtil.dip2px.
        int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 51);
        ImageManager.getInstance().loadUrlImageNofit(data.getImg2(), holder.ivPackagePic, width);
        // The unit suffixes 个, 集 and 题 are appended to the counts directly, with no space.
        holder.tvCourseNum.setText( data.getCourse_num()+"个");
        holder.tvVideoNum.setText(data.getVideo_num()+"集");
        holder.tvExerciseNum.setText(data.getQuestion_num() + "题");
        holder.tvFavorableSuperCoinPrice.setText(data.getPrice());
        holder.tvSuperCoinPrice.setText(String.valueOf(data.getYprice()));
        // The line view is sized to the width StringUtils.getTextViewWidth reports for the price
        // text, plus 2 pixels. It must therefore run after that text is set.
        holder.tvSuperCoinPriceLine.setWidth(StringUtils.getTextViewWidth(holder.tvSuperCoinPrice)+2);
        // package_buyer must be a format string that accepts the buyer count as its argument.
        holder.tvPackageBuyerNum.setText(String.format(mContext.getString(R.string.package_buyer),data.getBuyer_num()));
        // The row click handler reads pagckageBean, so this call keeps it pointing at the bean
        // just shown when the holder is recycled.
        holder.bindData(data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_package_pic)
        ImageView ivPackagePic;
        @BindView(R.id.tv_package_buyer_num)
        TextView tvPackageBuyerNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        TextView tvSuperCoinPriceLine;

        /**
         * Set by bindData on each bind; it stays null for the header holder.
         */
        ChapterData.PagckageBean pagckageBean;

        ViewHolder(View view) {
            super(view);
            // The header holder skips binding and gets no click listener, so its @BindView fields
            // stay null; onBindViewHolder returns early for it.
            if(view == mHeaderView){
                return;
            }
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageId = pagckageBean.getId();
                    Intent intent = new Intent(mContext,WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "https://activity.appmaker.example/groupbuying/#/?id=" + packageId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        private void bindData(ChapterData.PagckageBean data) {
            this.pagckageBean = data;
        }
    }

}
