/*
 * Wires the four views of a coupon row into the fields of
 * RvMyCouponNoDisAdapter.MyCouponViewHolder and clears them later. The constructor looks each view
 * up by id in the source view and casts it. unbind releases the same four fields and may run only
 * once per binding.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
  private RvMyCouponNoDisAdapter.MyCouponViewHolder target;

  @UiThread
  public RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding(
      RvMyCouponNoDisAdapter.MyCouponViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here with the quoted
    // field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_time, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_rvitem_use, "field 'btnUse'", Button.class);
  }

  @Override
  public void unbind() {
    RvMyCouponNoDisAdapter.MyCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the null check above.
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.btnUse = null;
  }
}
