/*
 * Looks up the tv TextView in a module-choice row and stores it in the holder. unbind nulls it
 * once and throws on a second call.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvModuleChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvModuleChooseAdapter.ViewHolder target;

  public RvModuleChooseAdapter$ViewHolder_ViewBinding(RvModuleChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A layout without tv makes this lookup throw.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RvModuleChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
