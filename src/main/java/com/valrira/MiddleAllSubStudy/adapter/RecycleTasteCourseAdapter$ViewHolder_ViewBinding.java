/*
 * Connects the container and picture fields of RecycleTasteCourseAdapter.ViewHolder to views found
 * by id in one item layout, and nulls both again on unbind. Each lookup fails if the id is absent
 * or the view is of another class.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleTasteCourseAdapter.ViewHolder target;

  @UiThread
  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(
      RecycleTasteCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleTasteCourseAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw, so the binding is undone at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivCoursePic = null;
  }
}
