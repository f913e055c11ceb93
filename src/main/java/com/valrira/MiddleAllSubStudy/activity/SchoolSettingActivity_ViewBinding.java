/*
 * Assigns the school ListView of a SchoolSettingActivity by id, throwing if the id is missing or
 * the view is not a ListView, and nulls it on unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class SchoolSettingActivity_ViewBinding implements Unbinder {
  private SchoolSettingActivity target;

  public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SchoolSettingActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
