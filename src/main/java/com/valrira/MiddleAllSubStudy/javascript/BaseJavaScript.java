/*
 * Holds the Android context and WebView that each JavaScript bridge subclass uses to start screens
 * and run page scripts.
 */
package com.valrira.MiddleAllSubStudy.javascript;

import android.content.Context;
import android.webkit.WebView;

public abstract class BaseJavaScript {

    public Context mContext;
    public WebView mWebView;

    public BaseJavaScript(Context con,WebView wv){
        this.mContext = con;
        this.mWebView = wv;
    }
}
