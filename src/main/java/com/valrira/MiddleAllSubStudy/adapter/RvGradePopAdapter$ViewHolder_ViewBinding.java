/*
 * Binds the single text view of a grade choice row into RvGradePopAdapter.ViewHolder by resource
 * id and clears it on unbind. A second unbind throws IllegalStateException, because the first one
 * nulls the stored holder.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvGradePopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvGradePopAdapter.ViewHolder target;

  @UiThread
  public RvGradePopAdapter$ViewHolder_ViewBinding(RvGradePopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvGradePopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
