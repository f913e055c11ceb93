/*
 * Bridges a package page in a WebView. goBuy opens the package detail screen with the page's id
 * under "sid", and buySuccess calls back into the page's buySuccess function on the UI thread.
 */
package com.valrira.MiddleAllSubStudy.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.activity.PackageDetailActivity;

public class PackageJavaScript extends BaseJavaScript {

    public PackageJavaScript(Context con, WebView wv) {
        super(con, wv);
    }

    @JavascriptInterface
    public void goBuy(String sid) {
        Intent intent = new Intent(mContext, PackageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }

    @JavascriptInterface
    public void buySuccess() {
        // Bridge methods run off the UI thread, but loadUrl must be called on it, so the call is
        // posted.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:buySuccess()");
            }
        });
    }

}
