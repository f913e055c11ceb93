/*
 * Looks up the title, price, per-month price and container views of one VIP package row by
 * resource id and stores them on RvVipCenterAdapter.ViewHolder. unbind nulls the same four fields
 * and first clears target, so calling it a second time throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvVipCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvVipCenterAdapter.ViewHolder target;

  @UiThread
  public RvVipCenterAdapter$ViewHolder_ViewBinding(RvVipCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type,
    // so item_rv_vip_center_option must keep all four ids.
    target.tvVipCenterMonth = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_month, "field 'tvVipCenterMonth'", TextView.class);
    target.tvVipCenterMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_month_price, "field 'tvVipCenterMonthPrice'", TextView.class);
    target.tvVipCenterMonthPerPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_month_per_price, "field 'tvVipCenterMonthPerPrice'", TextView.class);
    target.llVipCenterMonth = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_month, "field 'llVipCenterMonth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvVipCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipCenterMonth = null;
    target.tvVipCenterMonthPrice = null;
    target.tvVipCenterMonthPerPrice = null;
    target.llVipCenterMonth = null;
  }
}
