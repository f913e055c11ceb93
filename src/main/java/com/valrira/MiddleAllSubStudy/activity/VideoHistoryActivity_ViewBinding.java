/*
 * Binds the history screen's refresh layout, list and empty-state container by resource id under a
 * root view, and nulls them on unbind. Each lookup is required, so a missing id or wrong view type
 * fails construction. A second unbind throws because the target is cleared first.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
    this.target = target;

    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // The list is found under can_content_view, not a history-specific id, so the layout must use
    // that id for the RecyclerView.
    target.rvVideoHistory = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvVideoHistory'", RecyclerView.class);
    target.flNoRecord = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flNoRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.rvVideoHistory = null;
    target.flNoRecord = null;
  }
}
