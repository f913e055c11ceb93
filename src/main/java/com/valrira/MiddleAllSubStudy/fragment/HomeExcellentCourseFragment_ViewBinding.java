/*
 * Looks up the course RecyclerView for HomeExcellentCourseFragment, stores it in the fragment's
 * field, and nulls that field on unbind.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class HomeExcellentCourseFragment_ViewBinding implements Unbinder {
  private HomeExcellentCourseFragment target;

  public HomeExcellentCourseFragment_ViewBinding(HomeExcellentCourseFragment target,
      View source) {
    this.target = target;

    // The id is rv_excellent_course; a missing view or one that is not a RecyclerView makes this
    // constructor throw.
    target.rvHomeExcellentCourse = Utils.findRequiredViewAsType(source, R.id.rv_excellent_course, "field 'rvHomeExcellentCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeExcellentCourseFragment target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeExcellentCourse = null;
  }
}
