/*
 * Looks up the four views of a free-course row by resource id and stores them in a
 * RvFreeCourseAdapter.ViewHolder, failing if any id is missing from the layout. Unbind nulls those
 * fields along with its own reference to the holder.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvFreeCourseAdapter.ViewHolder target;

  @UiThread
  public RvFreeCourseAdapter$ViewHolder_ViewBinding(RvFreeCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvHaveBuy = Utils.findRequiredViewAsType(source, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = Utils.findRequiredViewAsType(source, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvFreeCourseAdapter.ViewHolder target = this.target;
    // The first unbind leaves the reference null, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourse = null;
    target.tvHaveBuy = null;
    target.tvCourseTitle = null;
    target.tvHaveSee = null;
  }
}
