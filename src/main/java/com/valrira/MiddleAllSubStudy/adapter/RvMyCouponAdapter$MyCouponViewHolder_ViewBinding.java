/*
 * Connects the four views of a coupon row to the fields of RvMyCouponAdapter.MyCouponViewHolder.
 * The constructor runs from ButterKnife.bind in the holder's constructor, and unbind clears the
 * fields once.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvMyCouponAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
  private RvMyCouponAdapter.MyCouponViewHolder target;

  public RvMyCouponAdapter$MyCouponViewHolder_ViewBinding(RvMyCouponAdapter.MyCouponViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes ButterKnife throw an IllegalStateException
    // that names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_time, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_rvitem_use, "field 'btnUse'", Button.class);
  }

  @Override
  public void unbind() {
    RvMyCouponAdapter.MyCouponViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.btnUse = null;
  }
}
