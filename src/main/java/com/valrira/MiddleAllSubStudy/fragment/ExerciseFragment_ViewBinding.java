/*
 * Binds and releases the exercise fragment's three views. The constructor looks up each view by id
 * under the root view and stores it in the fragment. unbind nulls those views and the target, and
 * it throws if called twice.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rl_exercise, "field 'rvExercise'", RecyclerView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    // Plain View lookup, with no class check.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExercise = null;
    target.tvHeaderRight = null;
    target.viewStatusBar = null;
  }
}
