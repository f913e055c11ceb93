/*
 * Butter Knife binding that finds the top bar and grid view by ID and assigns them to
 * QuestionStoreActivity's fields. unbind nulls those fields and may be called only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class QuestionStoreActivity_ViewBinding implements Unbinder {
  private QuestionStoreActivity target;

  @UiThread
  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view is not the stated type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.gvCourseType = Utils.findRequiredViewAsType(source, R.id.gv_course_type, "field 'gvCourseType'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionStoreActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.gvCourseType = null;
  }
}
