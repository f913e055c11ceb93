/*
 * Finds each view that CashBackListActivity declares by resource id and assigns it to the matching
 * field, then sets those fields back to null on unbind. The refresh header, list, footer and
 * container have to exist under the expected ids with compatible types. If one is missing or has
 * another type, construction fails before the activity's initView touches any of them.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;

public class CashBackListActivity_ViewBinding implements Unbinder {
  private CashBackListActivity target;

  @UiThread
  public CashBackListActivity_ViewBinding(CashBackListActivity target) {
    // Searches from the window's decor view, so the ids may appear anywhere in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackListActivity_ViewBinding(CashBackListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomService'", ImageView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    // The list field takes the view with id can_content_view, and that view must be a RecyclerView
    // or the type check fails.
    target.rvCashBackList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCashBackList'", RecyclerView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    // A TextView is expected under the id iv_customer_service_num.
    target.tvCustomServiceNum = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_num, "field 'tvCustomServiceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBackListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets this binding release the activity as well as the
    // activity's views.
    this.target = null;

    target.ivBack = null;
    target.ivCustomService = null;
    target.tvNoMore = null;
    target.canRefreshHeader = null;
    target.rvCashBackList = null;
    target.canRefreshFooter = null;
    target.crlRefresh = null;
    target.ivBlank = null;
    target.tvBlank = null;
    target.tvCustomServiceNum = null;
  }
}
