/*
 * Binds the subject row's text view into a RvSubjectChooseAdapter.ViewHolder and clears it again.
 * The constructor finds R.id.tv in the source view and assigns it to the holder's tv field. unbind
 * nulls that field and the stored target.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvSubjectChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSubjectChooseAdapter.ViewHolder target;

  @UiThread
  public RvSubjectChooseAdapter$ViewHolder_ViewBinding(RvSubjectChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSubjectChooseAdapter.ViewHolder target = this.target;
    // Since target is nulled on the first unbind, any later call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
