package com.valrira.MiddleAllSubStudy.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import butterknife.BindView;

/**
 * Shows a page bundled in the app's assets (used when there is no network), e.g.
 * "file:///android_asset/junior-high-school-study.html". Extras: "jump_url", the page to load;
 * "title", the top bar title (when absent the page's own title is shown). Links stay inside this
 * view; back goes back in the page history first.
 */
public class LoadAssetHtmlActivity extends BaseActivity {

    @BindView(R.id.tb)
    TopBar topbar;
    @BindView(R.id.wv)
    WebView webView;

    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_asset_html;
    }

    @Override
    public void initView() {
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    topbar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            topbar.setTitle(title);
        }
        String url = getIntent().getStringExtra("jump_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
