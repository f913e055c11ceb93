/*
 * Connects the container and index-label fields of RecycleVideoIndexAdapter.ViewHolder to views
 * found by id in one item layout, and nulls both again on unbind. Each lookup fails if the id is
 * absent or the view is of another class.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RecycleVideoIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleVideoIndexAdapter.ViewHolder target;

  @UiThread
  public RecycleVideoIndexAdapter$ViewHolder_ViewBinding(RecycleVideoIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvVideoIndex = Utils.findRequiredViewAsType(source, R.id.tv_video_index, "field 'tvVideoIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleVideoIndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw, so the binding is undone at
    // most once.
    this.target = null;

    target.llContainer = null;
    target.tvVideoIndex = null;
  }
}
