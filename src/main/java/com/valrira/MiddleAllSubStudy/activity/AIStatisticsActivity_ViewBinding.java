/*
 * Binds the seven view fields of AIStatisticsActivity to views found by ID under a root view, and
 * nulls them on unbind. Creating the binding from the activity alone uses its window's decor view,
 * so the content view must already be set. A missing or mistyped view makes the constructor throw,
 * naming the field.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class AIStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and then rejects a second call.
   */
  private AIStatisticsActivity target;

  public AIStatisticsActivity_ViewBinding(AIStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AIStatisticsActivity_ViewBinding(AIStatisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is missing under source
    // or the view has another class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.rvPracticeStatistic = Utils.findRequiredViewAsType(source, R.id.rv_practice_statistic, "field 'rvPracticeStatistic'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
    target.llSubjectGrade = Utils.findRequiredViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
    target.tvOpenAiStudy = Utils.findRequiredViewAsType(source, R.id.tv_open_ai_study, "field 'tvOpenAiStudy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Checks and clears the target before nulling the fields, so a repeated unbind throws instead
    // of running twice.
    AIStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rvPracticeStatistic = null;
    target.tvComment = null;
    target.tvAuthor = null;
    target.tvSubjectGrade = null;
    target.llSubjectGrade = null;
    target.tvOpenAiStudy = null;
  }
}
