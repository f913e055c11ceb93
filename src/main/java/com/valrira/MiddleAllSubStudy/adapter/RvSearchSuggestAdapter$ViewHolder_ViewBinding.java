/*
 * Binds the suggestion row's title view into a RvSearchSuggestAdapter.ViewHolder and releases it
 * again. The constructor finds R.id.title in the source view and assigns it to the holder. unbind
 * nulls that field and this binding's target.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvSearchSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSearchSuggestAdapter.ViewHolder target;

  @UiThread
  public RvSearchSuggestAdapter$ViewHolder_ViewBinding(RvSearchSuggestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvSearchSuggestAdapter.ViewHolder target = this.target;
    // target was nulled on the first unbind, so calling unbind again throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
