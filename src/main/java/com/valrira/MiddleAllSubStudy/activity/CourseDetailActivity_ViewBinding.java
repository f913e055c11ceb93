/*
 * Connects CourseDetailActivity's annotated fields and back handler to views found in a source
 * view, and undoes that in unbind. The one-argument constructor uses the activity's decor view as
 * the source. unbind clears the fields and the listener, and may run only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View view2131296670;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view has another type, and the message names
    // the field.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rl_course_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'back'");
    view2131296670 = view;
    // The debouncing listener drops a click that follows too soon after another, so back runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetail = null;
    target.tvTitle = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
