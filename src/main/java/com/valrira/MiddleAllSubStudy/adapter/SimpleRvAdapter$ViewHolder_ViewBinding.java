/*
 * Finds the single TextView with id tv in a SimpleRvAdapter row and stores it on the holder.
 * unbind nulls it, and throws if it is called a second time.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class SimpleRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleRvAdapter.ViewHolder target;

  @UiThread
  public SimpleRvAdapter$ViewHolder_ViewBinding(SimpleRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout passed to SimpleRvAdapter has no TextView with id tv.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
