/*
 * Binds WebDisActivity's top bar, web view and share guide image by id, and nulls them on unbind.
 * Each view is required and must match its declared class, so a layout missing one of these ids
 * fails at bind time.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class WebDisActivity_ViewBinding implements Unbinder {
  private WebDisActivity target;

  @UiThread
  public WebDisActivity_ViewBinding(WebDisActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDisActivity_ViewBinding(WebDisActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.ivGuideShare = Utils.findRequiredViewAsType(source, R.id.iv_guide_share, "field 'ivGuideShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDisActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webView = null;
    target.ivGuideShare = null;
  }
}
