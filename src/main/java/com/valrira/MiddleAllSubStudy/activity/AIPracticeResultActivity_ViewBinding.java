/*
 * Binds the view fields of AIPracticeResultActivity to views found by ID under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The two-argument constructor assigns every field, and any missing or mistyped view
 * stops it with an exception. unbind nulls the stored activity reference and every bound field,
 * and a second call throws. Views and fields must match one to one, because the same field names
 * appear in both the binding and the clearing steps.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding can release the views by
 * calling unbind once.
 */
public class AIPracticeResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null while bound and set to null by unbind, which lets unbind
   * detect a second call.
   */
  private AIPracticeResultActivity target;

  public AIPracticeResultActivity_ViewBinding(AIPracticeResultActivity target) {
    // The decor view is the root of the whole window hierarchy, so the activity's content view
    // must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public AIPracticeResultActivity_ViewBinding(AIPracticeResultActivity target, View source) {
    // Stored before the lookups so unbind can find the activity later; if a lookup throws, no
    // binding object is returned.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the ID is
    // absent from source or the view is not of the given class. The activity fields are assigned
    // directly, so they cannot be private.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvFinalMarks = Utils.findRequiredViewAsType(source, R.id.tv_final_marks, "field 'tvFinalMarks'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvModule = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tvModule'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // The first through fifth level rows each pair a level text with a rank text, giving ten views
    // in matching order.
    target.tvFirstLevel = Utils.findRequiredViewAsType(source, R.id.tv_first_level, "field 'tvFirstLevel'", TextView.class);
    target.tvFirstLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_first_level_rank, "field 'tvFirstLevelRank'", TextView.class);
    target.tvSecondLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_level, "field 'tvSecondLevel'", TextView.class);
    target.tvSecondLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_second_level_rank, "field 'tvSecondLevelRank'", TextView.class);
    target.tvThirdLevel = Utils.findRequiredViewAsType(source, R.id.tv_third_level, "field 'tvThirdLevel'", TextView.class);
    target.tvThirdLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_third_level_rank, "field 'tvThirdLevelRank'", TextView.class);
    target.tvForthLevel = Utils.findRequiredViewAsType(source, R.id.tv_forth_level, "field 'tvForthLevel'", TextView.class);
    target.tvForthLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_forth_level_rank, "field 'tvForthLevelRank'", TextView.class);
    target.tvFifthLevel = Utils.findRequiredViewAsType(source, R.id.tv_fifth_level, "field 'tvFifthLevel'", TextView.class);
    target.tvFifthLevelRank = Utils.findRequiredViewAsType(source, R.id.tv_fifth_level_rank, "field 'tvFifthLevelRank'", TextView.class);
    // The easy, simple, normal, hard and insane mark texts; the matching rank texts are bound
    // further down.
    target.tvEasyMarks = Utils.findRequiredViewAsType(source, R.id.tv_easy_marks, "field 'tvEasyMarks'", TextView.class);
    target.tvSimpleMarks = Utils.findRequiredViewAsType(source, R.id.tv_simple_marks, "field 'tvSimpleMarks'", TextView.class);
    target.tvNormalMarks = Utils.findRequiredViewAsType(source, R.id.tv_normal_marks, "field 'tvNormalMarks'", TextView.class);
    target.tvHardMarks = Utils.findRequiredViewAsType(source, R.id.tv_hard_marks, "field 'tvHardMarks'", TextView.class);
    target.tvInsaneMarks = Utils.findRequiredViewAsType(source, R.id.tv_insane_marks, "field 'tvInsaneMarks'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvBackHost = Utils.findRequiredViewAsType(source, R.id.tv_back_host, "field 'tvBackHost'", TextView.class);
    target.tvPracticeAgain = Utils.findRequiredViewAsType(source, R.id.tv_practice_again, "field 'tvPracticeAgain'", TextView.class);
    target.rvRecommendCourse = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rvRecommendCourse'", RecyclerView.class);
    // Containers for the level section, the second set of five level texts, the question-level
    // frame and the marks block. They are bound separately from their child text views.
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.tvSecondFirstLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_first_level, "field 'tvSecondFirstLevel'", TextView.class);
    target.tvSecondSecondLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_second_level, "field 'tvSecondSecondLevel'", TextView.class);
    target.tvSecondThirdLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_third_level, "field 'tvSecondThirdLevel'", TextView.class);
    target.tvSecondForthLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_forth_level, "field 'tvSecondForthLevel'", TextView.class);
    target.tvSecondFifthLevel = Utils.findRequiredViewAsType(source, R.id.tv_second_fifth_level, "field 'tvSecondFifthLevel'", TextView.class);
    target.llSecondIntoLevel = Utils.findRequiredViewAsType(source, R.id.ll_second_into_level, "field 'llSecondIntoLevel'", LinearLayout.class);
    target.flQuestionLevel = Utils.findRequiredViewAsType(source, R.id.fl_question_level, "field 'flQuestionLevel'", FrameLayout.class);
    target.llMarks = Utils.findRequiredViewAsType(source, R.id.ll_marks, "field 'llMarks'", LinearLayout.class);
    // Rank texts for the same five difficulties as the mark texts above, kept in the same
    // easy-to-insane order.
    target.tvEasyRank = Utils.findRequiredViewAsType(source, R.id.tv_easy_rank, "field 'tvEasyRank'", TextView.class);
    target.tvSimpleRank = Utils.findRequiredViewAsType(source, R.id.tv_simple_rank, "field 'tvSimpleRank'", TextView.class);
    target.tvNormalRank = Utils.findRequiredViewAsType(source, R.id.tv_normal_rank, "field 'tvNormalRank'", TextView.class);
    target.tvHardRank = Utils.findRequiredViewAsType(source, R.id.tv_hard_rank, "field 'tvHardRank'", TextView.class);
    target.tvInsaneRank = Utils.findRequiredViewAsType(source, R.id.tv_insane_rank, "field 'tvInsaneRank'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below work on the
    // same reference.
    AIPracticeResultActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the activity.
    this.target = null;

    // After these assignments the activity holds no view references, so any later access to these
    // fields in the activity returns null.
    target.topbar = null;
    target.tvFinalMarks = null;
    target.tvSubject = null;
    target.tvModule = null;
    target.ivLevel = null;
    target.tvFirstLevel = null;
    target.tvFirstLevelRank = null;
    target.tvSecondLevel = null;
    target.tvSecondLevelRank = null;
    target.tvThirdLevel = null;
    target.tvThirdLevelRank = null;
    target.tvForthLevel = null;
    target.tvForthLevelRank = null;
    target.tvFifthLevel = null;
    target.tvFifthLevelRank = null;
    target.tvEasyMarks = null;
    target.tvSimpleMarks = null;
    target.tvNormalMarks = null;
    target.tvHardMarks = null;
    target.tvInsaneMarks = null;
    target.tvComment = null;
    target.tvAuthor = null;
    target.tvBackHost = null;
    target.tvPracticeAgain = null;
    target.rvRecommendCourse = null;
    target.llLevel = null;
    target.tvSecondFirstLevel = null;
    target.tvSecondSecondLevel = null;
    target.tvSecondThirdLevel = null;
    target.tvSecondForthLevel = null;
    target.tvSecondFifthLevel = null;
    target.llSecondIntoLevel = null;
    target.flQuestionLevel = null;
    target.llMarks = null;
    target.tvEasyRank = null;
    target.tvSimpleRank = null;
    target.tvNormalRank = null;
    target.tvHardRank = null;
    target.tvInsaneRank = null;
  }
}
