/*
 * Wires the eleven views of a course row into RvMyCourseAdapter.ViewHolder fields and clears them
 * again. The constructor finds each view by id in the source view and checks that it exists and
 * has the expected type, so the holder's fields are usable as soon as binding returns. unbind
 * nulls the same eleven fields, so the holder no longer references the row's views. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvMyCourseAdapter.ViewHolder target;

  @UiThread
  public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = Utils.findRequiredViewAsType(source, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.pbCourseExer = Utils.findRequiredViewAsType(source, R.id.pb_course_exer, "field 'pbCourseExer'", ProgressBar.class);
    target.tvExerComplete = Utils.findRequiredViewAsType(source, R.id.tv_exer_complete, "field 'tvExerComplete'", TextView.class);
    target.tvExerCount = Utils.findRequiredViewAsType(source, R.id.tv_exer_count, "field 'tvExerCount'", TextView.class);
    target.pbCourseVideo = Utils.findRequiredViewAsType(source, R.id.pb_course_video, "field 'pbCourseVideo'", ProgressBar.class);
    target.tvVideoComplete = Utils.findRequiredViewAsType(source, R.id.tv_video_complete, "field 'tvVideoComplete'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.tvUsefulTime = Utils.findRequiredViewAsType(source, R.id.tv_useful_time, "field 'tvUsefulTime'", TextView.class);
    // The container around the days count; the adapter toggles the visibility of this container
    // rather than of the text alone.
    target.llUsefulTime = Utils.findRequiredViewAsType(source, R.id.ll_useful_time, "field 'llUsefulTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvMyCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails on the null check above.
    this.target = null;

    target.ivCourse = null;
    target.tvSerialized = null;
    target.tvCourseTitle = null;
    target.pbCourseExer = null;
    target.tvExerComplete = null;
    target.tvExerCount = null;
    target.pbCourseVideo = null;
    target.tvVideoComplete = null;
    target.tvVideoCount = null;
    target.tvUsefulTime = null;
    target.llUsefulTime = null;
  }
}
