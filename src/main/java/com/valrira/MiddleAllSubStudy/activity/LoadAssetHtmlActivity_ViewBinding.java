/*
 * Connects LoadAssetHtmlActivity's topbar and webView fields to the views with ids tb and wv, and
 * clears them on unbind. Binding from the activity alone searches its window's decor view. Each
 * lookup throws if the view is absent or not of the declared type, and a second unbind throws
 * IllegalStateException because the first one nulls the target.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class LoadAssetHtmlActivity_ViewBinding implements Unbinder {
  private LoadAssetHtmlActivity target;

  @UiThread
  public LoadAssetHtmlActivity_ViewBinding(LoadAssetHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadAssetHtmlActivity_ViewBinding(LoadAssetHtmlActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LoadAssetHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webView = null;
  }
}
