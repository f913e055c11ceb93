/*
 * Binds the recharge row's text view into a RvRechargeMoneyAdapter.ViewHolder and later releases
 * it. The constructor looks up R.id.tv_recharge in the source view and stores it on the holder.
 * unbind clears both that field and the binding's own reference to the holder.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvRechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvRechargeMoneyAdapter.ViewHolder target;

  @UiThread
  public RvRechargeMoneyAdapter$ViewHolder_ViewBinding(RvRechargeMoneyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvRechargeMoneyAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecharge = null;
  }
}
