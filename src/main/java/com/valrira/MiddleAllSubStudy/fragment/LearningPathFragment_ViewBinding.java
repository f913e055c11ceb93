/*
 * Binds LearningPathFragment's five view fields by resource id and nulls them again in unbind,
 * which may run only once.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

public class LearningPathFragment_ViewBinding implements Unbinder {
  private LearningPathFragment target;

  public LearningPathFragment_ViewBinding(LearningPathFragment target, View source) {
    this.target = target;

    target.tlStatistics = Utils.findRequiredViewAsType(source, R.id.tl_statistics, "field 'tlStatistics'", TabLayout.class);
    target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
    // viewStatusBar and viewRead are plain View fields, so they use findRequiredView with no type
    // check. The tab layout, pager and message area are checked against their classes.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", RelativeLayout.class);
    target.viewRead = Utils.findRequiredView(source, R.id.view_read, "field 'viewRead'");
  }

  @Override
  public void unbind() {
    LearningPathFragment target = this.target;
    // Clearing the reference before the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStatistics = null;
    target.vpStatistics = null;
    target.viewStatusBar = null;
    target.layoutMessage = null;
    target.viewRead = null;
  }
}
