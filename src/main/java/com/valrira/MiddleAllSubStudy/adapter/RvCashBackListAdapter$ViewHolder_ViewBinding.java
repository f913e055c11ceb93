/*
 * Binds the cash list row holder's type icon, type text, time, amount and status views to their
 * views by id in the inflated row. unbind clears all five again.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvCashBackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCashBackListAdapter.ViewHolder target;

  public RvCashBackListAdapter$ViewHolder_ViewBinding(RvCashBackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must be present in item_cash_back_list; a missing one fails with the quoted field
    // name in the error.
    target.ivCashType = Utils.findRequiredViewAsType(source, R.id.iv_cash_type, "field 'ivCashType'", ImageView.class);
    target.tvCashType = Utils.findRequiredViewAsType(source, R.id.tv_cash_type, "field 'tvCashType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_balance, "field 'tvCashBalance'", TextView.class);
    target.tvCashState = Utils.findRequiredViewAsType(source, R.id.tv_cash_state, "field 'tvCashState'", TextView.class);
  }

  @Override
  public void unbind() {
    RvCashBackListAdapter.ViewHolder target = this.target;
    // The null check makes unbind a one-time call; repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCashType = null;
    target.tvCashType = null;
    target.tvTime = null;
    target.tvCashBalance = null;
    target.tvCashState = null;
  }
}
