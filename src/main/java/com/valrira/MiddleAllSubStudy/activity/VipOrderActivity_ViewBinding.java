/*
 * Binds VipOrderActivity's list, top bar, blank text and blank container by layout id, and unbind
 * nulls those four fields. A missing id or wrong view type makes the lookup throw.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class VipOrderActivity_ViewBinding implements Unbinder {
  private VipOrderActivity target;

  public VipOrderActivity_ViewBinding(VipOrderActivity target) {
    // With no source view given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipOrderActivity_ViewBinding(VipOrderActivity target, View source) {
    this.target = target;

    target.rvVipOrder = Utils.findRequiredViewAsType(source, R.id.rv_vip_order, "field 'rvVipOrder'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvBlankDes = Utils.findRequiredViewAsType(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VipOrderActivity target = this.target;
    // Unbinding is allowed once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipOrder = null;
    target.topbar = null;
    target.tvBlankDes = null;
    target.layoutBlank = null;
  }
}
