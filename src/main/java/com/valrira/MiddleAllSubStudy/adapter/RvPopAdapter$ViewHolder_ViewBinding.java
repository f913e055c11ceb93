/*
 * Binds the single tv view of an RvPopAdapter row to its holder and nulls it again on unbind. A
 * second unbind throws IllegalStateException, as does a row without R.id.tv.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvPopAdapter.ViewHolder target;

  public RvPopAdapter$ViewHolder_ViewBinding(RvPopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RvPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
