/*
 * Connects a finished-download row holder to the views in its row layout, and later disconnects
 * them. The constructor looks up each view id inside the row view and assigns it to the matching
 * holder field, failing if a view is missing or has another type. unbind() clears those fields and
 * can run only once.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private RvDownloadListAdapter.DownloadFinishHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(
      RvDownloadListAdapter.DownloadFinishHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the row layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadFinishHolder target = this.target;
    // A repeated unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvQNum = null;
    target.tvSize = null;
    target.layoutPlay = null;
    target.iconDelete = null;
    target.btnPlay = null;
  }
}
