/*
 * Binds the single RecyclerView field of HotCourseListItemFragment by id, failing at once if
 * R.id.rv_hot_course is missing or is not a RecyclerView. unbind sets that field back to null.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class HotCourseListItemFragment_ViewBinding implements Unbinder {
  private HotCourseListItemFragment target;

  public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment target, View source) {
    this.target = target;

    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotCourseListItemFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotCourse = null;
  }
}
