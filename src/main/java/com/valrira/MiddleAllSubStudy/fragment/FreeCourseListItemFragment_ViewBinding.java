/*
 * Looks up rv_free_course in the inflated view and assigns it to the fragment's rvFreeCourse
 * field, failing if the view is missing or of the wrong type. unbind nulls the field and throws if
 * called twice.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class FreeCourseListItemFragment_ViewBinding implements Unbinder {
  private FreeCourseListItemFragment target;

  public FreeCourseListItemFragment_ViewBinding(FreeCourseListItemFragment target, View source) {
    this.target = target;

    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeCourseListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFreeCourse = null;
  }
}
