/*
 * Looks up the four views of AdsActivity's layout and stores them in the activity's fields, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any root it is given. A binder instance binds once and
 * can be unbound once, after which it no longer refers to the activity.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  public AdsActivity_ViewBinding(AdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdsActivity_ViewBinding(AdsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent from the root or the view has
    // another type.
    target.rvAds = Utils.findRequiredViewAsType(source, R.id.rv_ads, "field 'rvAds'", RecyclerView.class);
    target.tvNoAds = Utils.findRequiredViewAsType(source, R.id.tv_no_ads, "field 'tvNoAds'", TextView.class);
    target.rlNoAds = Utils.findRequiredViewAsType(source, R.id.rl_no_ads, "field 'rlNoAds'", RelativeLayout.class);
    target.activityAds = Utils.findRequiredViewAsType(source, R.id.activity_ads, "field 'activityAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdsActivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAds = null;
    target.tvNoAds = null;
    target.rlNoAds = null;
    target.activityAds = null;
  }
}
