/*
 * Binds the four views of a CoureseDetailAdapter row holder by id from the given item view, and
 * nulls them on unbind. Each view is required and must match its declared class, so an item layout
 * missing one of these ids fails at bind time.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class CoureseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoureseDetailAdapter.ViewHolder target;

  @UiThread
  public CoureseDetailAdapter$ViewHolder_ViewBinding(CoureseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'title'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'total'", TextView.class);
    // tv_item_icon is bound as a Button, so that view must be a Button in the layout.
    target.button = Utils.findRequiredViewAsType(source, R.id.tv_item_icon, "field 'button'", Button.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureseDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.total = null;
    target.button = null;
    target.rl = null;
  }
}
