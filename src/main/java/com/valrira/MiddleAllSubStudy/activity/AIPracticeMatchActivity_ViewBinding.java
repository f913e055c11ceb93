/*
 * Connects the activity's six view fields to views found by id, and releases them in unbind. Each
 * lookup is required and typed, so a missing id or a view of the wrong class fails while binding.
 * unbind nulls the target and then the six fields, and throws if the bindings were already
 * cleared.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class AIPracticeMatchActivity_ViewBinding implements Unbinder {
  private AIPracticeMatchActivity target;

  public AIPracticeMatchActivity_ViewBinding(AIPracticeMatchActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AIPracticeMatchActivity_ViewBinding(AIPracticeMatchActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not the given class; the quoted field name is
    // used in the error message.
    target.ivParacticeMatch = Utils.findRequiredViewAsType(source, R.id.iv_practice_match, "field 'ivParacticeMatch'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llExercise = Utils.findRequiredViewAsType(source, R.id.ll_exercise, "field 'llExercise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AIPracticeMatchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the local copy is then used to clear the fields.
    this.target = null;

    target.ivParacticeMatch = null;
    target.topbar = null;
    target.wvExercise = null;
    target.tvChoose = null;
    target.rlBottom = null;
    target.llExercise = null;
  }
}
