/*
 * Binds the top bar, the no-more text and the recycler view of UselessCouponActivity by resource
 * id, and clears all three on unbind, which throws if called twice.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class UselessCouponActivity_ViewBinding implements Unbinder {
  private UselessCouponActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public UselessCouponActivity_ViewBinding(UselessCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UselessCouponActivity_ViewBinding(UselessCouponActivity target, View source) {
    this.target = target;

    // The ids here, not the field names, decide which views are found; ButterKnife throws with the
    // quoted field text if a view is missing or of another class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_my_coupon, "field 'topBar'", TopBar.class);
    target.tvNomre = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon_nomore_inactivity, "field 'tvNomre'", TextView.class);
    target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon_inactivity, "field 'rvMyCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UselessCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvNomre = null;
    target.rvMyCoupon = null;
  }
}
