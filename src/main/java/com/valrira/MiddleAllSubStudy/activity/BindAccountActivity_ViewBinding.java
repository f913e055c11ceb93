/*
 * Binds the tab layout and view pager of BindAccountActivity's layout into its package-visible
 * fields, which initVp later uses, and nulls them on unbind. By default the lookup root is the
 * window's decor view. Unbinding twice throws, since the first call drops the target reference.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if the id is missing or the view has another type.
    target.tlBindAccount = Utils.findRequiredViewAsType(source, R.id.tl_bind_account, "field 'tlBindAccount'", TabLayout.class);
    target.vpBindAccount = Utils.findRequiredViewAsType(source, R.id.vp_bind_account, "field 'vpBindAccount'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlBindAccount = null;
    target.vpBindAccount = null;
  }
}
