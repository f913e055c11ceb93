/*
 * Connects GuideAdsActivity's background image and skip label fields to views found by id, and
 * clears them on unbind. The one-argument constructor searches from the window's decor view. A
 * missing or mistyped view throws during lookup, and calling unbind twice throws
 * IllegalStateException because the first call nulls the target.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class GuideAdsActivity_ViewBinding implements Unbinder {
  private GuideAdsActivity target;

  @UiThread
  public GuideAdsActivity_ViewBinding(GuideAdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAdsActivity_ViewBinding(GuideAdsActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvSkip = null;
  }
}
