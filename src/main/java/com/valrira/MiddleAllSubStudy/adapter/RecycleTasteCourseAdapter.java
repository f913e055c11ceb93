/*
 * Adapts a list of HostDataBean.FreesBean items into rows that each show one picture, which
 * ImageManager loads from the bean's image URL. Binding first sets the left margin of the row
 * container and then starts the image load.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.HostDataBean;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class RecycleTasteCourseAdapter extends BaseRvAdapter<HostDataBean.FreesBean, RecycleTasteCourseAdapter.ViewHolder> {

    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.FreesBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating against parent without attaching it gives the root RecyclerView.LayoutParams.
        // The cast in onBindViewHolder works only if fl_container is that root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.taste_course_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Only position 0 gets a 10dp left margin. Other positions reset it to 0 because holders
        // are reused across positions. The params object is changed in place.
        if (i == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(mContext,10), 0, 0, 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

        HostDataBean.FreesBean freesBean = mList.get(i);
        // The fixed 135 by 91 size is passed as plain numbers, without conversion through
        // DensityUtil.
        ImageManager.getInstance().loadUrlImage(freesBean.getImg(), holder.ivCoursePic, 135,91);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.fl_container)
        FrameLayout container;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
