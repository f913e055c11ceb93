/*
 * Connects GradeSettingActivity's topBar and listview fields to layout views by id and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. Each
 * lookup throws if a view is missing or of the wrong type, and unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class GradeSettingActivity_ViewBinding implements Unbinder {
  private GradeSettingActivity target;

  @UiThread
  public GradeSettingActivity_ViewBinding(GradeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    GradeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listview = null;
  }
}
