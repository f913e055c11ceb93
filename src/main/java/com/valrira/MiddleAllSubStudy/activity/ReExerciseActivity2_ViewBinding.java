/*
 * Connects the activity's @BindView fields to views found by id under a root view and later clears
 * them. The one-argument constructor uses the window's decor view, so it must run after the
 * activity's layout is set. ButterKnife's findRequiredViewAsType throws when an id is missing or
 * the view is not of the requested type. The quoted field name is used in that error message.
 * unbind releases every field and may be called only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class ReExerciseActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here means the bindings are already cleared.
   */
  private ReExerciseActivity2 target;

  public ReExerciseActivity2_ViewBinding(ReExerciseActivity2 target) {
    // The decor view is the window's root, so every id in the activity's layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ReExerciseActivity2_ViewBinding(ReExerciseActivity2 target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it. A layout view whose class differs from the
    // field's type fails here at bind time rather than later.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.iconGrade = Utils.findRequiredViewAsType(source, R.id.icon_grade, "field 'iconGrade'", IconTextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMaxnum = Utils.findRequiredViewAsType(source, R.id.tv_maxnum, "field 'tvMaxnum'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // image_logo is requested as a TextView because the field is declared as TextView.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutBuleBg = Utils.findRequiredViewAsType(source, R.id.layout_bule_bg, "field 'layoutBuleBg'", RelativeLayout.class);
    target.imageAnswerResult = Utils.findRequiredViewAsType(source, R.id.image_answer_result, "field 'imageAnswerResult'", ImageView.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
    target.layoutAnswerResult = Utils.findRequiredViewAsType(source, R.id.layout_answer_result, "field 'layoutAnswerResult'", RelativeLayout.class);
    target.LayoutAll = Utils.findRequiredViewAsType(source, R.id.Layout_all, "field 'LayoutAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReExerciseActivity2 target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so later calls see null and throw.
    this.target = null;

    // Nulling every field stops the activity from keeping references to its views after unbinding.
    target.topbar = null;
    target.tvTitlename = null;
    target.iconGrade = null;
    target.tvGrade = null;
    target.tvMaxnum = null;
    target.tvProgress = null;
    target.webviewContent = null;
    target.scrollView = null;
    target.progressBar = null;
    target.imageLogo = null;
    target.layoutProgress = null;
    target.layoutLoading = null;
    target.layoutBuleBg = null;
    target.imageAnswerResult = null;
    target.tvAnswerResult = null;
    target.layoutAnswerResult = null;
    target.LayoutAll = null;
  }
}
