/*
 * Binds the course center's single frame container by resource id into CourseCenterActivity and
 * sets that field back to null on unbind. If the container is missing or is not a FrameLayout,
 * binding fails at construction.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class CourseCenterActivity_ViewBinding implements Unbinder {
  private CourseCenterActivity target;

  @UiThread
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCenterActivity_ViewBinding(CourseCenterActivity target, View source) {
    this.target = target;

    target.flContainerCourseCenter = Utils.findRequiredViewAsType(source, R.id.fl_container_course_center, "field 'flContainerCourseCenter'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainerCourseCenter = null;
  }
}
