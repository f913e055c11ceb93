/*
 * Binds the online-recharge screen's views into fields of an OnlineRechargeActivity and releases
 * them again. The one-argument constructor looks the views up from the activity window's decor
 * view, and the two-argument one from any root it is given. Each lookup throws when its ID is
 * missing or the view has the wrong type. unbind may run only once: it drops the target and nulls
 * every field the constructor set.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OnlineRechargeActivity target;

  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target) {
    // Delegates with the window's decor view so the lookups search the whole activity hierarchy,
    // which means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared class, so a widget type changed in the layout fails here
    // at bind time rather than at a later use.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    target.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    target.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OnlineRechargeActivity target = this.target;
    // A repeated unbind fails here instead of quietly nulling fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.line = null;
    target.btnPay = null;
    target.tv = null;
    target.tvTotalmoney = null;
    target.tvSupermoney = null;
    target.paybar = null;
    target.ivOnlineRecharge = null;
    target.tvIntroduction = null;
    target.rvRechargeMoney = null;
    target.etRecharge = null;
    target.scrollView = null;
  }
}
