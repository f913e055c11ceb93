/*
 * Connects the view fields of SuperChineseVideoDetailActivity.CourseIntroHolder to views under a
 * supplied root and nulls them on unbind. The fields fall into groups: rating containers and
 * counts, course details, two progress blocks, and a ranking block. Each progress block is made of
 * a container, a ProgressBar and learned and total texts. Binding must precede any use of these
 * fields, and unbind may run only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class SuperChineseVideoDetailActivity$CourseIntroHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private SuperChineseVideoDetailActivity.CourseIntroHolder target;

  /**
   * Every id below is searched only under source, not the activity's whole window, and a miss
   * throws.
   */
  public SuperChineseVideoDetailActivity$CourseIntroHolder_ViewBinding(SuperChineseVideoDetailActivity.CourseIntroHolder target,
      View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, leaving later fields unbound.
    target.llEvaluateAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_all_container, "field 'llEvaluateAllContainer'", LinearLayout.class);
    target.llEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_container, "field 'llEvaluateContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout must use an IconTextView under this id for the type check to pass.
    target.itvDetailShare = Utils.findRequiredViewAsType(source, R.id.itv_detail_share, "field 'itvDetailShare'", IconTextView.class);
    target.llUserEvaluateResultAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_all_container, "field 'llUserEvaluateResultAllContainer'", LinearLayout.class);
    target.llEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_result_container, "field 'llEvaluateResultContainer'", LinearLayout.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    // Video progress block: the container, the bar and the learned and total texts are bound as a
    // set of four.
    target.llVideoProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_progress_container, "field 'llVideoProgressContainer'", LinearLayout.class);
    target.pbVideoLearn = Utils.findRequiredViewAsType(source, R.id.pb_video_learn, "field 'pbVideoLearn'", ProgressBar.class);
    target.tvVideoLearned = Utils.findRequiredViewAsType(source, R.id.tv_video_learned, "field 'tvVideoLearned'", TextView.class);
    target.tvVideoTotal = Utils.findRequiredViewAsType(source, R.id.tv_video_total, "field 'tvVideoTotal'", TextView.class);
    // Exercise progress block, laid out the same way as the video block above.
    target.llExerciseProgressContainer = Utils.findRequiredViewAsType(source, R.id.ll_exercise_progress_container, "field 'llExerciseProgressContainer'", LinearLayout.class);
    target.pbExerciseComplete = Utils.findRequiredViewAsType(source, R.id.pb_exercise_complete, "field 'pbExerciseComplete'", ProgressBar.class);
    target.tvExerciseComplete = Utils.findRequiredViewAsType(source, R.id.tv_exercise_complete, "field 'tvExerciseComplete'", TextView.class);
    target.tvExerciseTotal = Utils.findRequiredViewAsType(source, R.id.tv_exercise_total, "field 'tvExerciseTotal'", TextView.class);
    // Kept apart from llUserEvaluateResultAllContainer above, and both ids must exist.
    target.llUserEvaluateResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_result_container, "field 'llUserEvaluateResultContainer'", LinearLayout.class);
    target.tvUserEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_user_evaluate_num, "field 'tvUserEvaluateNum'", TextView.class);
    target.itvToRank = Utils.findRequiredViewAsType(source, R.id.itv_to_rank, "field 'itvToRank'", IconTextView.class);
    target.llStudentRankContainer = Utils.findRequiredViewAsType(source, R.id.ll_student_rank_container, "field 'llStudentRankContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperChineseVideoDetailActivity.CourseIntroHolder target = this.target;
    // A second unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before clearing the fields, so the binding no longer references the holder.
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there needs a matching
    // line here.
    target.llEvaluateAllContainer = null;
    target.llEvaluateContainer = null;
    target.tvTitle = null;
    target.itvDetailShare = null;
    target.llUserEvaluateResultAllContainer = null;
    target.llEvaluateResultContainer = null;
    target.tvEvaluateNum = null;
    target.tvLearnedNum = null;
    target.tvTeacherName = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.tvCourseIntro = null;
    target.llVideoProgressContainer = null;
    target.pbVideoLearn = null;
    target.tvVideoLearned = null;
    target.tvVideoTotal = null;
    target.llExerciseProgressContainer = null;
    target.pbExerciseComplete = null;
    target.tvExerciseComplete = null;
    target.tvExerciseTotal = null;
    target.llUserEvaluateResultContainer = null;
    target.tvUserEvaluateNum = null;
    target.itvToRank = null;
    target.llStudentRankContainer = null;
  }
}
