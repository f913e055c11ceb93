/*
 * Connects PlaceSettingActivity's top bar and list fields to their layout views by id, and unbind
 * sets them to null. Calling unbind twice throws IllegalStateException, because the first call
 * sets target to null.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class PlaceSettingActivity_ViewBinding implements Unbinder {
  private PlaceSettingActivity target;

  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target) {
    // With no root given, lookups search the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    PlaceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.listview = null;
  }
}
