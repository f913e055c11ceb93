/*
 * Binds and releases the load-more footer view of the course list's bottom holder: the constructor
 * looks up the layout by id and stores it in the holder, and unbind clears it again.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class HomeExcellentCourseAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HomeExcellentCourseAdapter.BottomViewHolder target;

  @UiThread
  public HomeExcellentCourseAdapter$BottomViewHolder_ViewBinding(
      HomeExcellentCourseAdapter.BottomViewHolder target, View source) {
    this.target = target;

    target.rlLoadMore = Utils.findRequiredViewAsType(source, R.id.rl_bottom_loadmore, "field 'rlLoadMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExcellentCourseAdapter.BottomViewHolder target = this.target;
    // A second unbind call fails here because the first one already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoadMore = null;
  }
}
