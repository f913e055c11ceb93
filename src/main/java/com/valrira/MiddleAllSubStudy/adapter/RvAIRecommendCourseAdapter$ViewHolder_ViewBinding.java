/*
 * Connects the cover and title fields of RvAIRecommendCourseAdapter.ViewHolder to views found by
 * id in one item layout, and nulls both again on unbind. Each lookup fails if the id is absent or
 * the view is of another class.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvAIRecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvAIRecommendCourseAdapter.ViewHolder target;

  @UiThread
  public RvAIRecommendCourseAdapter$ViewHolder_ViewBinding(RvAIRecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvAIRecommendCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw, so the binding is undone at
    // most once.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
  }
}
