/*
 * Fills the four views of a news row into the info holder and clears them again on unbind, which
 * may run only once.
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

public class InfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ViewHolder target;

  @UiThread
  public InfoListAdapter$ViewHolder_ViewBinding(InfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the layout has no view of that id and
    // type, so a mismatched row layout fails as soon as a holder is built.
    target.ivInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_info_pic, "field 'ivInfoPic'", ImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoDescription = Utils.findRequiredViewAsType(source, R.id.tv_info_description, "field 'tvInfoDescription'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is stopped by the check above.
    this.target = null;

    target.ivInfoPic = null;
    target.tvInfoName = null;
    target.tvInfoDescription = null;
    target.tvInfoTime = null;
  }
}
