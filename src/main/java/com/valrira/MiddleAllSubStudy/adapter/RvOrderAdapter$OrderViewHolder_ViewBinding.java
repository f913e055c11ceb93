/*
 * Connects each field of an order row holder to its view. The constructor looks up every view by
 * resource id inside the row's root view and assigns it to the holder. Later, unbind clears those
 * fields and drops the holder reference. unbind must come after construction and may run only
 * once, because a second call finds no holder and throws.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

/**
 * ButterKnife.bind creates this with the holder and its item view, and it keeps the holder only
 * until unbind.
 */
public class RvOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private RvOrderAdapter.OrderViewHolder target;

  public RvOrderAdapter$OrderViewHolder_ViewBinding(RvOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so the row layout must contain all thirteen views.
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvCreattime = Utils.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    target.btnNewlybuy = Utils.findRequiredViewAsType(source, R.id.btn_newlybuy, "field 'btnNewlybuy'", TextView.class);
    target.btnCancelRefund = Utils.findRequiredViewAsType(source, R.id.btn_cancel_refund, "field 'btnCancelRefund'", TextView.class);
    target.btnRefundway = Utils.findRequiredViewAsType(source, R.id.btn_refundway, "field 'btnRefundway'", TextView.class);
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btnDeleteOrder'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RvOrderAdapter.OrderViewHolder target = this.target;
    // A null target means unbind already ran, so the check turns a second call into an
    // IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before the fields are released.
    this.target = null;

    // Nulling every field lets the views be collected even while the holder itself stays
    // reachable.
    target.tvOrderid = null;
    target.tvCreattime = null;
    target.tvStatus = null;
    target.rvProduct = null;
    target.btnCancelOrder = null;
    target.btnPay = null;
    target.btnRefund = null;
    target.btnNewlybuy = null;
    target.btnCancelRefund = null;
    target.btnRefundway = null;
    target.btnDeleteOrder = null;
    target.llBtn = null;
    target.tvOrderPrice = null;
  }
}
