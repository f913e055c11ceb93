/*
 * Fills the eleven view fields of RvVipOrderAdapter.ViewHolder from one order row by resource id,
 * and nulls all eleven again in unbind. This includes views the adapter never writes to, such as
 * the order-number label, background image, title and price labels, so they must exist in the
 * layout too. Each binding can be unbound once, because target is cleared on the first unbind.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvVipOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null after unbind, which makes a repeated
   * unbind detectable.
   */
  private RvVipOrderAdapter.ViewHolder target;

  @UiThread
  public RvVipOrderAdapter$ViewHolder_ViewBinding(RvVipOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws rather than returning null when its id is absent from
    // item_vip_order_layout or has another view type.
    target.tvOrderNumStr = Utils.findRequiredViewAsType(source, R.id.tv_order_num_str, "field 'tvOrderNumStr'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.ivOrderBg = Utils.findRequiredViewAsType(source, R.id.iv_order_bg, "field 'ivOrderBg'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
    target.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then clearing the field means a second unbind throws "Bindings
    // already cleared." before any view field is touched.
    RvVipOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumStr = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.ivOrderBg = null;
    target.tvOrderTitle = null;
    target.tvVipTime = null;
    target.tvPriceStr = null;
    target.tvPriceFlag = null;
    target.tvPrice = null;
    target.tvToPay = null;
    target.tvPayTime = null;
  }
}
