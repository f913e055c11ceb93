/*
 * Finds the three views that MyCouponActivity marks with @BindView in a view tree and assigns them
 * to its fields, and unbind later sets them back to null. The one-argument constructor searches
 * the window's decor view, so it needs the layout to be set already; each lookup is "required" and
 * fails when the id or type does not match.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_my_coupon, "field 'topBar'", TopBar.class);
    target.tlMyCoupon = Utils.findRequiredViewAsType(source, R.id.tl_my_coupon, "field 'tlMyCoupon'", TabLayout.class);
    target.vpMyCoupon = Utils.findRequiredViewAsType(source, R.id.vp_my_coupon, "field 'vpMyCoupon'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first; each binder unbinds
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tlMyCoupon = null;
    target.vpMyCoupon = null;
  }
}
