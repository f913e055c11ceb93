/*
 * Finds MyCouponNoDisActivity's top bar and RecyclerView by id in a view tree and assigns them to
 * its @BindView fields, and unbind sets both back to null. The one-argument constructor searches
 * the window's decor view, so the layout must already be set, and a missing or wrongly typed view
 * makes the lookup fail.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class MyCouponNoDisActivity_ViewBinding implements Unbinder {
  private MyCouponNoDisActivity target;

  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_my_coupon_no_dis, "field 'topBar'", TopBar.class);
    target.rvMycoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon_no_dis, "field 'rvMycoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCouponNoDisActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvMycoupon = null;
  }
}
