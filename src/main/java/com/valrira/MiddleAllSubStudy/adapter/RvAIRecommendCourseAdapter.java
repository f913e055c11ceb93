/*
 * Adapts AIPracticeResultBean.SuggestBean items into suggestion cards that show a cover image and
 * a title. mInflater, mContext, mImageManager and mList all come from BaseRvAdapter.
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
import com.valrira.MiddleAllSubStudy.bean.AIPracticeResultBean;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.List;

public class RvAIRecommendCourseAdapter extends BaseRvAdapter<AIPracticeResultBean.SuggestBean,
        RvAIRecommendCourseAdapter.ViewHolder>{

    public RvAIRecommendCourseAdapter(Context context, List<AIPracticeResultBean.SuggestBean> list) {
        super(context, list);
    }

    @Override
    public RvAIRecommendCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root gets no params from the RecyclerView at this point.
        View itemView = mInflater.inflate(R.layout.item_rv_recommend_course, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AIPracticeResultBean.SuggestBean suggestBean = mList.get(position);
        // Only the first card gets 13dp of left padding, and other positions set it back to 0
        // because holders are reused. Padding is used here, so the item's own params stay
        // untouched.
        if(0 == position) {
            holder.itemView.setPadding(DensityUtil.dip2px(mContext, 13), 0, 0, 0);

        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        mImageManager.loadUrlImage(suggestBean.getPic_url(), holder.ivCover);
        holder.tvTitle.setText(suggestBean.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
