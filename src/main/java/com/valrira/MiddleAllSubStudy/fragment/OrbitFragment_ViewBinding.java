/*
 * Binds OrbitFragment's six view fields to their layout ids when created with the inflated view,
 * and sets them back to null on unbind.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class OrbitFragment_ViewBinding implements Unbinder {
  private OrbitFragment target;

  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    this.target = target;

    // The list is found under can_content_view, and the refresh header and footer under their own
    // ids. Each lookup is required, so a missing id or a wrong type fails here with the quoted
    // field name.
    target.rvInfoCenter = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvInfoCenter'", RecyclerView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.activityInfoCenter = Utils.findRequiredViewAsType(source, R.id.activity_info_center, "field 'activityInfoCenter'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  public void unbind() {
    OrbitFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfoCenter = null;
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
    target.crlRefresh = null;
    target.activityInfoCenter = null;
    target.topbar = null;
  }
}
