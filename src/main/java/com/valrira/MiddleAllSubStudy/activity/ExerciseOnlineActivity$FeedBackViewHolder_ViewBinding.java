/*
 * Binds the four views of the question feedback dialog onto a FeedBackViewHolder and later
 * releases them. The constructor looks up each id in the source view and stores the result in the
 * matching field, and unbind nulls those same fields; a binding can be released only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  private ExerciseOnlineActivity.FeedBackViewHolder target;

  @UiThread
  public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(
      ExerciseOnlineActivity.FeedBackViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is missing from source or the
    // view has another type, so the dialog layout must contain all four ids.
    target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOnlineActivity.FeedBackViewHolder target = this.target;
    // A second call finds the target already cleared and throws, so a binding is never released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFeedbackClose = null;
    target.rvQuestionType = null;
    target.editDesc = null;
    target.tvSure = null;
  }
}
