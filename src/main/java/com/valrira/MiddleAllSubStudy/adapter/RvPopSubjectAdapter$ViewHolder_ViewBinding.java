/*
 * Binds the single tv view of an RvPopSubjectAdapter row to its holder; unbind nulls it and throws
 * IllegalStateException if the binding was already cleared. The lookup throws the same exception
 * when the row lacks R.id.tv.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvPopSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvPopSubjectAdapter.ViewHolder target;

  public RvPopSubjectAdapter$ViewHolder_ViewBinding(RvPopSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RvPopSubjectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
