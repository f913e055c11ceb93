/*
 * Connects CreditsStoreFragment's view fields to its inflated layout in Butter Knife style. The
 * constructor looks up each required view in source by id, casts it to the field's type and
 * assigns it directly to the fragment's fields, which is why those fields are not private. unbind
 * clears the stored target first and then nulls every field, so the fragment must not touch its
 * views afterwards, and a second call throws.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;

public class CreditsStoreFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as cleared.
   */
  private CreditsStoreFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is absent from source, and
   * the quoted string names the field in that error.
   */
  public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
    this.target = target;

    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.tvCanExchangeCredits = Utils.findRequiredViewAsType(source, R.id.tv_can_exchange_credits, "field 'tvCanExchangeCredits'", TextView.class);
    target.tvAddrsNum = Utils.findRequiredViewAsType(source, R.id.tv_addrs_num, "field 'tvAddrsNum'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    // The grid RecyclerView is bound from the id can_content_view.
    target.rv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rv'", RecyclerView.class);
    target.llShelfTime = Utils.findRequiredViewAsType(source, R.id.ll_shelf_time, "field 'llShelfTime'", LinearLayout.class);
    target.llCreditNeed = Utils.findRequiredViewAsType(source, R.id.ll_credit_need, "field 'llCreditNeed'", LinearLayout.class);
    target.llExchangeNum = Utils.findRequiredViewAsType(source, R.id.ll_exchange_num, "field 'llExchangeNum'", LinearLayout.class);
    target.ivOrder1 = Utils.findRequiredViewAsType(source, R.id.iv_order1, "field 'ivOrder1'", ImageView.class);
    target.ivOrder2 = Utils.findRequiredViewAsType(source, R.id.iv_order2, "field 'ivOrder2'", ImageView.class);
    target.ivOrder3 = Utils.findRequiredViewAsType(source, R.id.iv_order3, "field 'ivOrder3'", ImageView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
  }

  @Override
  public void unbind() {
    CreditsStoreFragment target = this.target;
    // A second unbind fails fast with IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderRight = null;
    target.tvCanExchangeCredits = null;
    target.tvAddrsNum = null;
    target.llEdit = null;
    target.rv = null;
    target.llShelfTime = null;
    target.llCreditNeed = null;
    target.llExchangeNum = null;
    target.ivOrder1 = null;
    target.ivOrder2 = null;
    target.ivOrder3 = null;
    target.crlRefresh = null;
    target.canRefreshFooter = null;
  }
}
