/*
 * Binds the six view fields of OndemandVideoListAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again on unbind.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class OndemandVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OndemandVideoListAdapter.ViewHolder target;

  /**
   * Each lookup is required. If source has no view with that id, or the view is of a different
   * type, the lookup fails and the quoted field name says which field caused it.
   */
  public OndemandVideoListAdapter$ViewHolder_ViewBinding(OndemandVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvExpireTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_expire_time_end, "field 'tvExpireTimeEnd'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvExpireTimeFore = Utils.findRequiredViewAsType(source, R.id.tv_expire_time_fore, "field 'tvExpireTimeFore'", TextView.class);
  }

  @Override
  public void unbind() {
    OndemandVideoListAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding holds no row views
    // afterwards.
    this.target = null;

    target.llContainer = null;
    target.ivVideoPic = null;
    target.tvVideoName = null;
    target.tvExpireTimeEnd = null;
    target.tvExpireTime = null;
    target.tvExpireTimeFore = null;
  }
}
