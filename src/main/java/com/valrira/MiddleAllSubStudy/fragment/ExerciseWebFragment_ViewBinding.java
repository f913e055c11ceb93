/*
 * Finds the fragment's WebView by id in the inflated source view and assigns it to wvExercise.
 * unbind nulls the field and throws if called twice, because target is cleared on the first call.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class ExerciseWebFragment_ViewBinding implements Unbinder {
  private ExerciseWebFragment target;

  public ExerciseWebFragment_ViewBinding(ExerciseWebFragment target, View source) {
    this.target = target;

    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
  }

  @Override
  public void unbind() {
    ExerciseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvExercise = null;
  }
}
