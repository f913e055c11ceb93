/*
 * Finds the list, the cart button and the root layout by id and stores them in the fragment's
 * fields. unbind nulls all three fields and throws if the bindings were already cleared.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.CounterFab;
import com.valrira.MiddleAllSubStudy.view.ScrollRecycleView;

public class MyExcellentCourseWithSubjectFragment_ViewBinding implements Unbinder {
  private MyExcellentCourseWithSubjectFragment target;

  public MyExcellentCourseWithSubjectFragment_ViewBinding(MyExcellentCourseWithSubjectFragment target,
      View source) {
    this.target = target;

    // The layout must contain all three ids with these exact types, or findRequiredViewAsType
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'recyclerView'", ScrollRecycleView.class);
    target.fabShopcar = Utils.findRequiredViewAsType(source, R.id.fab_shopcar, "field 'fabShopcar'", CounterFab.class);
    target.fragmentMyExcellentCourse = Utils.findRequiredViewAsType(source, R.id.fragment_my_excellent_course, "field 'fragmentMyExcellentCourse'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyExcellentCourseWithSubjectFragment target = this.target;
    // Guards against a second unbind by checking the target that the line below clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabShopcar = null;
    target.fragmentMyExcellentCourse = null;
  }
}
