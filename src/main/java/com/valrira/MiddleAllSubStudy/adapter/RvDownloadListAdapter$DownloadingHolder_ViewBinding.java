/*
 * Connects an in-progress download row holder to the eight views in its row layout, including the
 * progress bar and the start/pause button. The constructor finds each id in the row view and
 * stores it in the holder's package-private field, and unbind() nulls them all again. The adapter
 * reads these fields on every bind, so they must be set before the first bind.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value here means the views were already released.
   */
  private RvDownloadListAdapter.DownloadingHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadingHolder_ViewBinding(
      RvDownloadListAdapter.DownloadingHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // Progress bar that the adapter updates both on full binds and on partial payload-4 binds.
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadingHolder target = this.target;
    // Calling unbind() twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRate = null;
    target.progressDownload = null;
    target.btnDownload = null;
    target.iconDelete = null;
    target.tvTime = null;
    target.tvQNum = null;
    target.tvSize = null;
  }
}
