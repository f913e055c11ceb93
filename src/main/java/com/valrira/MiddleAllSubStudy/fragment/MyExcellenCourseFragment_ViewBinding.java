/*
 * Finds the list and loading views by id in the inflated layout and stores them in the fragment's
 * package-visible fields. unbind nulls those fields again and throws if it is called a second
 * time.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class MyExcellenCourseFragment_ViewBinding implements Unbinder {
  private MyExcellenCourseFragment target;

  public MyExcellenCourseFragment_ViewBinding(MyExcellenCourseFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has a
    // different type, so the layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'recyclerView'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyExcellenCourseFragment target = this.target;
    // A second unbind hits the null target set below and fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_loading = null;
  }
}
