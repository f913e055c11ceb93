/*
 * Feeds a grid of package courses. getView inflates a cell only when no recycled view is offered,
 * caches its picture and title views in a ViewHolder kept as the view's tag, and on reuse only
 * rebinds those two views for the new position.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.PackageDetailBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

/**
 * Grid of the courses in a package: each cell shows the course picture and title. It reads the
 * caller's list directly, so the caller adds to it and calls notifyDataSetChanged.
 */
public class CourseGridviewAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list, held by reference, so changes to it appear after notifyDataSetChanged. A
     * null list counts as empty.
     */
    private final List<PackageDetailBean.CoursesBean> mList;

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid asks for no items from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder as its tag, which saves the findViewById
        // calls. A new view is inflated with parent for its layout params but is not attached to
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_package_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackageDetailBean.CoursesBean bean = mList.get(position);
        // Every cell reloads its image even when reused, so a recycled cell gets this position's
        // picture rather than the previous one.
        ImageManager.getInstance().loadUrlImage(bean.getImg(), holder.ivCourse);
        holder.tvCourseTitle.setText(bean.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        final ImageView ivCourse;
        final TextView tvCourseTitle;

        ViewHolder(View view) {
            ivCourse = view.findViewById(R.id.iv_course);
            tvCourseTitle = view.findViewById(R.id.tv_course_title);
        }
    }
}
