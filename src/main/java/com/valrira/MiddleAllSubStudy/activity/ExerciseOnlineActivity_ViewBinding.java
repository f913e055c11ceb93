/*
 * Connects ExerciseOnlineActivity to its layout: the constructor looks up each view by id inside a
 * source view and writes it straight into the activity's fields, and unbind sets the same fields
 * back to null. The one-argument constructor uses the activity's window decor view as that source.
 * The only state of its own is target, which is set from construction until the first unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

/**
 * Binds the twenty view fields of ExerciseOnlineActivity; unbind() clears them and may run only
 * once.
 */
public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind relies on its null value to detect a
   * repeated call.
   */
  private ExerciseOnlineActivity target;

  @UiThread
  public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class. The quoted text names the field in that failure's message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.tvHard = Utils.findRequiredViewAsType(source, R.id.tv_hard, "field 'tvHard'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.rlBuleBg = Utils.findRequiredViewAsType(source, R.id.rl_buleBg, "field 'rlBuleBg'", RelativeLayout.class);
    target.webviewExercise = Utils.findRequiredViewAsType(source, R.id.webview_exercise, "field 'webviewExercise'", WebView.class);
    target.tvCorrectDegree = Utils.findRequiredViewAsType(source, R.id.tv_correctDegree, "field 'tvCorrectDegree'", TextView.class);
    // IconTextView is the app's own view class, and this lookup checks the cast to it like the
    // others.
    target.iconHard = Utils.findRequiredViewAsType(source, R.id.icon_hard, "field 'iconHard'", IconTextView.class);
    target.iconTime = Utils.findRequiredViewAsType(source, R.id.icon_time, "field 'iconTime'", IconTextView.class);
    target.iconCridits = Utils.findRequiredViewAsType(source, R.id.icon_cridits, "field 'iconCridits'", IconTextView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
    target.ivAnswerResult = Utils.findRequiredViewAsType(source, R.id.iv_answer_result, "field 'ivAnswerResult'", ImageView.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
    target.rlAnswerResult = Utils.findRequiredViewAsType(source, R.id.rl_answer_result, "field 'rlAnswerResult'", RelativeLayout.class);
    target.iconRightrate = Utils.findRequiredViewAsType(source, R.id.icon_rightrate, "field 'iconRightrate'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the views can still be released through
    // it.
    ExerciseOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later unbind finds null and throws.
    this.target = null;

    // Each line drops one of the activity's references to a bound view. Every field set in the
    // constructor needs a matching line here.
    target.tb = null;
    target.tvHard = null;
    target.tvTime = null;
    target.tvCredits = null;
    target.rlBuleBg = null;
    target.webviewExercise = null;
    target.tvCorrectDegree = null;
    target.iconHard = null;
    target.iconTime = null;
    target.iconCridits = null;
    target.btnEnd = null;
    target.btnNext = null;
    target.tvCount = null;
    target.ivMultiple = null;
    target.tvMultiple = null;
    target.rlMultiple = null;
    target.ivAnswerResult = null;
    target.tvAnswerResult = null;
    target.rlAnswerResult = null;
    target.iconRightrate = null;
  }
}
