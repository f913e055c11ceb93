/*
 * Wires a hot-search row holder to its layout: the constructor finds the tv_btn TextView in the
 * row view and stores it in the holder, and unbind clears that reference once, throwing if called
 * again.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvHotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvHotSearchAdapter.ViewHolder target;

  public RvHotSearchAdapter$ViewHolder_ViewBinding(RvHotSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RvHotSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
