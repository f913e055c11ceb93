/*
 * Links MyOndemandListActivity's list, blank text and blank layout fields to their views using
 * ButterKnife's Unbinder contract, and clears those fields again in unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  private MyOndemandListActivity target;

  @UiThread
  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error.
    target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOndemandListActivity target = this.target;
    // unbind works only once: target is set to null, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOndemand = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
