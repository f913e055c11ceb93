/*
 * Binds the WebView and TopBar of a PackageWebActivity to its webView and topbar fields by id, and
 * nulls both fields on unbind(), which throws if called a second time.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class PackageWebActivity_ViewBinding implements Unbinder {
	private PackageWebActivity target;

	public PackageWebActivity_ViewBinding(PackageWebActivity target) {
		// Searches from the activity's whole window, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public PackageWebActivity_ViewBinding(PackageWebActivity target, View source) {
		this.target = target;

		target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
		target.topbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'topbar'", TopBar.class);
	}

	@Override
	public void unbind() {
		PackageWebActivity target = this.target;
		// A cleared target marks the bindings as released, so a repeated unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.webView = null;
		target.topbar = null;
	}
}
