/*
 * Binds the back icon, pager and tab strip of UseCouponActivity by resource id, and clears them
 * again on unbind; a second unbind throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

public class UseCouponActivity_ViewBinding implements Unbinder {
  private UseCouponActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public UseCouponActivity_ViewBinding(UseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseCouponActivity_ViewBinding(UseCouponActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes ButterKnife throw an exception that names the
    // quoted field.
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.vpUseCoupon = Utils.findRequiredViewAsType(source, R.id.vp_use_coupon, "field 'vpUseCoupon'", ViewPager.class);
    target.tlUseCoupon = Utils.findRequiredViewAsType(source, R.id.tl_use_coupon, "field 'tlUseCoupon'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvBack = null;
    target.vpUseCoupon = null;
    target.tlUseCoupon = null;
  }
}
