/*
 * Connects the fragment's seven view fields to views in its inflated layout by id, and clears them
 * again. The constructor looks up each id in source; findRequiredViewAsType fails if an id is
 * missing or the view has the wrong type. unbind nulls every field and drops the target reference.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class VipCenterFragment_ViewBinding implements Unbinder {
  private VipCenterFragment target;

  public VipCenterFragment_ViewBinding(VipCenterFragment target, View source) {
    this.target = target;

    target.btnVipCenterOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_vip_center_open_vip, "field 'btnVipCenterOpenVip'", Button.class);
    target.rvVipOptions = Utils.findRequiredViewAsType(source, R.id.rv_vip_open_venter, "field 'rvVipOptions'", RecyclerView.class);
    target.ivVipOpenCenterVideo = Utils.findRequiredViewAsType(source, R.id.iv_vip_open_center_video, "field 'ivVipOpenCenterVideo'", ImageView.class);
    target.ivVipOpenCenterAi = Utils.findRequiredViewAsType(source, R.id.iv_vip_open_center_ai, "field 'ivVipOpenCenterAi'", ImageView.class);
    target.ivVipOpenCenterData = Utils.findRequiredViewAsType(source, R.id.iv_vip_open_center_data, "field 'ivVipOpenCenterData'", ImageView.class);
    target.ivVipOpenCenterReport = Utils.findRequiredViewAsType(source, R.id.iv_vip_open_center_report, "field 'ivVipOpenCenterReport'", ImageView.class);
    // The status bar spacer is looked up as a plain View, so no type check is applied to it.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
  }

  @Override
  public void unbind() {
    VipCenterFragment target = this.target;
    // Because target is set to null below, a second call to unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVipCenterOpenVip = null;
    target.rvVipOptions = null;
    target.ivVipOpenCenterVideo = null;
    target.ivVipOpenCenterAi = null;
    target.ivVipOpenCenterData = null;
    target.ivVipOpenCenterReport = null;
    target.viewStatusBar = null;
  }
}
