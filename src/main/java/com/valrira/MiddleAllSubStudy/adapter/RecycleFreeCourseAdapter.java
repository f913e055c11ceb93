/*
 * Shows free courses as RecyclerView rows, each with a picture, a watch count and a like count.
 * The constructor hands the context and list to BaseRvAdapter, and this class reads them back as
 * mContext and mList to create and fill rows.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class RecycleFreeCourseAdapter extends BaseRvAdapter<CourseBean, RecycleFreeCourseAdapter.ViewHolder> {

    public RecycleFreeCourseAdapter(Context context, List<CourseBean> list) {
        super(context, list);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without being attached. The cast to RecyclerView.LayoutParams in
        // onBindViewHolder holds only if ll_container is the row's root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.free_course_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first row gets an 8dp left margin. Every other row is reset to 0 because a
        // reused row may previously have been the first.
        if(position==0){
            ((RecyclerView.LayoutParams)holder.container.getLayoutParams())
                    .setMargins(DensityUtil.dip2px(mContext,8),0,0,0);
        }else{
            ((RecyclerView.LayoutParams)holder.container.getLayoutParams())
                    .setMargins(0,0,0,0);
        }
        CourseBean bean = mList.get(position);
        holder.tvWatchNum.setText(String.valueOf(bean.getIslearning()));
        holder.tvLikeNum.setText(String.valueOf(bean.getFavourable()));
        // The picture is requested at 125 by 84 through ImageManager, after the counts are set.
        ImageManager.getInstance().loadUrlImage(bean.getImg(),holder.ivCoursePic,125,84);
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        ImageView ivCoursePic;
        TextView tvWatchNum;
        TextView tvLikeNum;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
