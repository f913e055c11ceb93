/*
 * Binds RecycleFreeCourseAdapter.ViewHolder's four view fields to the ll_container, iv_course_pic,
 * tv_watch_num and tv_like_num views of a course row, and sets them back to null on unbind.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RecycleFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleFreeCourseAdapter.ViewHolder target;

  public RecycleFreeCourseAdapter$ViewHolder_ViewBinding(RecycleFreeCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the error names
    // the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleFreeCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivCoursePic = null;
    target.tvWatchNum = null;
    target.tvLikeNum = null;
  }
}
