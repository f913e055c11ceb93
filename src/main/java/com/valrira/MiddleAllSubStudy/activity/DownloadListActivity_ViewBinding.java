/*
 * Finds the download list's recycler view and blank-state frame in the layout and stores them in
 * the activity's fields. unbind nulls those fields again and can run only once per binding.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownload = null;
    target.flBlank = null;
  }
}
