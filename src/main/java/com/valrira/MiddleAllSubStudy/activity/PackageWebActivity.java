/*
 * Shows a web page in a WebView and lets that page call back into the app through a JavaScript
 * bridge named android. initView reads the target URL and the return-navigation options from the
 * intent extras and configures the WebView. When the URL's host is valrira.com or one of its
 * subdomains, it appends an apptoken query parameter, then loads the page. MyWebViewClient keeps
 * links on those hosts inside the WebView, pushes cached user data to such pages once they finish
 * loading, and sends other http(s) links to an outside viewer. WebJavaScript methods forward page
 * requests to the order, payment, WeChat and sharing helpers. Back navigation walks the WebView
 * history before goNextActivity leaves the screen.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.javascript.BaseJavaScript;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.ADFilterTool;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;

public class PackageWebActivity extends ShareActivity {

    /**
     * Set by the generated view binding from the ids wv and tb. They are null again after unbind.
     */
    @BindView(R.id.wv) WebView webView;
    @BindView(R.id.tb) TopBar topbar;
    private WebJavaScript mJavaScriptInterface;
    /**
     * Read from the intent extras in initView. linkUrl defaults to an empty string, fromType to
     * null and nextActivity to LoginActivity. goNextActivity uses the last two, together with
     * bundleForMain, to choose the screen to open on exit.
     */
    private String linkUrl, fromType, nextActivity;
    private Bundle bundleForMain;
    /**
     * Built on the first goShowServiceDialog call and reused afterwards, so the dialog's view and
     * listeners are created only once.
     */
    private AlertDialog serviceDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_web;
    }

    @Override
    public void initView() {
        // The loading window stays up until onPageFinished calls hideLoadWindow.
        showLoadWindow("正在加载...");

        Intent intent = getIntent();
        // Callers are expected to pass extras containing jump_url, because linkUrl is parsed and
        // loaded at the end of this method.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                linkUrl = bundle.getString("jump_url", "");
                fromType = bundle.getString("fromType", null);
                nextActivity = bundle.getString("nextActivity", "LoginActivity");
                bundleForMain = bundle.getBundle("bundleForMain");
            }
        }

        // One bridge instance is tied to this WebView and is registered under the name android
        // below.
        mJavaScriptInterface = new WebJavaScript(mContext, webView);
        String ua = webView.getSettings().getUserAgentString();
        // getRandomString(500) is called once here, so the suffix stays the same for the whole
        // life of this WebView.
        webView.getSettings().setUserAgentString(ua + ADFilterTool.getRandomString(500));  // 在UA后追加随机字符串
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);  // js支持
        webView.getSettings().setUseWideViewPort(true);  // 支持到屏幕宽度
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        webView.getSettings().setLoadWithOverviewMode(true);  // 页面适应屏幕
        // Page scripts see the bridge as window.android. Only methods marked @JavascriptInterface
        // can be called from the page.
        webView.addJavascriptInterface(mJavaScriptInterface, "android");  // 为js注入对象
        webView.setWebChromeClient(new WebChromeClient() {  // 设置webview的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The top bar always shows the title of the page currently displayed.
                topbar.setTitle(title);
            }
        });

        webView.getSettings().setDomStorageEnabled(true);  // 支持本地存储localStorage
        // Enables the app cache with an 8 MB limit (8 * 1024 * 1024 bytes), stored in the
        // application's cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 支持缓存
        String appCachePath =  mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)  // 5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  // Android 5.0 默认不允许加载http与https混合内容，兼容模式允许http图片等内容，但不允许http脚本
        if(NetworkUtil.GetNetype(mContext) != NetworkUtil.NETTYPE_NONE) {  // 有网络时使用默认缓存策略，否则只读缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // 对cjkt.com的链接增加token
        if (isCjktHost(Uri.parse(linkUrl).getHost())) {
            if (linkUrl.contains("?"))
                linkUrl = linkUrl + "&&apptoken=" + TokenStore.getTokenStore().getToken();
            else
                linkUrl = linkUrl + "?apptoken=" + TokenStore.getTokenStore().getToken();
        }
        webView.loadUrl(linkUrl);
    }

    /**
     * Returns true for the host valrira.com itself or any subdomain of it. The comparison is
     * case-insensitive, using locale-independent lower-casing. A null host, such as from a
     * scheme-less URL, returns false. The leading dot in the suffix check stops a host like
     * notvalrira.com from matching.
     */
    private static boolean isCjktHost(String host) {
        if (host == null) return false;
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("valrira.com") || h.endsWith(".valrira.com");
    }


    /**
     * 自定义 WebViewClient 处理页面加载与跳转
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {// 页面加载完成
            super.onPageFinished(view, url);
            // Logs every finished URL at error level under the tag linkUrl.
            Log.e("linkUrl", "finish url: " + url);
            // Only for pages whose host passes isCjktHost: the cached USER_DATA object is
            // serialised to JSON and passed to the page's userInfo function. Gson encodes that
            // JSON a second time, so the page receives it as a quoted JavaScript string rather
            // than as an object.
            if (isCjktHost(Uri.parse(url).getHost())) {
            PersonalBean userData = (PersonalBean)CacheUtils.getObject(mContext,"USER_DATA");
            Gson gson = new Gson();
            String userInfo = gson.toJson(userData);
            // evaluateJavascript exists from KitKat on. Older versions fall back to loading a
            // javascript: URL, which makes the same userInfo call without a result callback and
            // does not call test().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 把用户信息传给页面
                webView.evaluateJavascript("javascript:userInfo("+ gson.toJson(userInfo) +")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
                webView.evaluateJavascript("javascript:test()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
            } else {
                webView.loadUrl("javascript:userInfo("+ gson.toJson(userInfo) +")");
            }
            }
            // Runs for every finished page, including hosts outside isCjktHost. Any exception here
            // is printed rather than allowed to escape the WebView callback.
            try {
                hideLoadWindow();  // 关闭loadDialog
                view.loadUrl("javascript:tooltip_bar_close()");  // 页面加载完成后关闭提示栏
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (TextUtils.isEmpty(scheme))  // 没有协议的地址拦截
                return true;
            if (scheme.equals("cjkt"))  // 拦截cjkt协议
                return true;
            if (!scheme.equals("http")) {
                scheme.equals("https");
            }
            if (isCjktHost(host)) {  // cjkt.com的链接交由WebView加载
                return false;
            }
            if (PhoneInfoUtils.isPad(mContext)) {
                Log.e("TAG", "平板类app拦截非CJKT.COM链接");
                return true;
            }
            if (scheme.equals("http") || scheme.equals("https")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returns true even when no activity can handle the intent, so in that case the
                // link is simply dropped.
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {  // 7.0以上替换上个函数
            // Delegates to the string overload so both API paths apply the same rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  // ssl 证书验证
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }


    /**
     * Bridge object the page reaches as android. Its methods run when page script calls them, on
     * the WebView's bridge thread rather than the UI thread. Most of them only pass their argument
     * on to a helper of the activity.
     */
    public class WebJavaScript extends BaseJavaScript {
        public WebJavaScript(Context context, WebView webView) {
            super(context, webView);
        }

        // 实现与WEB页面的交互方法，必须标注以下注解
        @JavascriptInterface
        public void goBuy(String package_id){
            buyPackage(package_id);
        }

        @JavascriptInterface
        public void goToCourseDetail(String course_id){
            // Opens VideoDetailActivity with the page-supplied id stored under the key cid.
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", course_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toWechatService(String wechat_id){
            goWechatService(wechat_id);
        }

        @JavascriptInterface
        public void toPayOrder(String order_id){
            goPayConfirm(order_id);
        }

        @JavascriptInterface
        public void testShowUserInfo(String userInfo){
            goShowUserInfo(userInfo);
        }

        @JavascriptInterface
        public void toCashBack(int currentRenew){
            goCashBack(currentRenew);
        }

        @JavascriptInterface
        public void toInviteGetCash(int invitationCode){
            goInviteGetCash(invitationCode);
        }

        @JavascriptInterface
        public void toWechatMiniprogram(int campId){
            goWechatMiniprogram(campId);
        }

        @JavascriptInterface
        public void toShowServiceDialog(int num){
            goShowServiceDialog(num);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        // The top bar's back button behaves like the system back key: it steps back through web
        // history first, and leaves the screen only when no history remains.
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    goNextActivity();
                }
            }
        });
    }

    // 如果是引导页过来的广告，处理nextActivity
    private void goNextActivity() {
        // A follow-up screen is started only when the page was opened from the guide ads flow
        // (fromType guideAds); otherwise the activity just closes. MainActivity receives
        // bundleForMain as its extras. Any other value is resolved as a class name in this
        // activity package; for example, LoginActivity starts
        // com.valrira.MiddleAllSubStudy.activity.LoginActivity with no extras.
        if (fromType != null && fromType.equals("guideAds")) {  //判断是否是广告页面过来的
            if (nextActivity.equals("MainActivity")) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtras(bundleForMain);
                startActivity(intent);
                finish();
            } else {
                try {
                    Class clazz = Class.forName("com.valrira.MiddleAllSubStudy.activity." + nextActivity);
                    Intent intent = new Intent(mContext, clazz);
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            finish();
        }
    }

    private void goShowServiceDialog(int num) {
        // The first call builds, wires and shows the dialog; later calls reshow the same instance.
        // The num argument is not read.
        if(serviceDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout,null,false);
            ImageView ivClose = dialogView.findViewById(R.id.iv_close);
            TextView tvWechat = dialogView.findViewById(R.id.tv_wechat);
            TextView tvToWechat = dialogView.findViewById(R.id.tv_to_wechat);

            // Uses the cached wx_id unless it equals the text 0, in which case it falls back to
            // ConstantData.Wechat_Service_ID. The value is captured once, when the dialog is first
            // built.
            final String wxId = !CacheUtils.getString(mContext, "wx_id").equals("0") ? CacheUtils.getString(mContext, "wx_id") : ConstantData.Wechat_Service_ID;
            tvWechat.setText("微信号 " + wxId +" 已复制");

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
            // Copies the id to the clipboard and records an asistente_detail analytics event with
            // chooseWay weixin. It then launches WeChat's launcher activity if ApkUtils reports
            // WeChat as installed, or shows a toast otherwise. The dialog is dismissed in either
            // case.
            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", wxId);  // 复制微信号
                    manager.setPrimaryClip(mClipData);

                    HashMap<String, String> map1 = new HashMap<>();
                    map1.put("chooseWay","weixin");
                    MobclickAgent.onEvent(mContext,"asistente_detail",map1);

                    if (ApkUtils.isWeixinAvilible(mContext)) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK starts WeChat in a task of its own instead of on top of this
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });

            // In the code shown, only the close icon and the WeChat button call dismiss on this
            // dialog.
            serviceDialog = new MyDailogBuilder(mContext)
                    .setCustomView(dialogView,true)
                    .setWidth(0.65f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            serviceDialog.show();
        }
    }
    /**
     * Asks the WeChat SDK to open a mini program's trainingcamp page in its release build, with
     * camp_id set to campId. For example, campId 7 gives the path
     * page/trainingcamp/trainingcamp?camp_id=7.
     */
    private void goWechatMiniprogram(int campId) {
        final String appId = "WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID";
        req.path = "page/trainingcamp/trainingcamp?camp_id=" + campId;;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public void goCashBack(int invitationCode) {
        startActivity(new Intent(mContext, CashBackActivity.class));
    }

    public void goInviteGetCash(int courseId) {
        getQrCodeAndShow(mContext);
    }

    private void goShowUserInfo(String userInfo) {
        // Only logs the string the page passed through testShowUserInfo.
        Log.d("test ShowUserInfo", "userInfo: " + userInfo);
    }

    private void goPayConfirm(String order_id) {
        // An id equal to the text undefined is ignored and nothing opens. Any other id opens
        // ConfirmOrderActivity under the key id.
        if (!order_id.equals("undefined")) {
            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", order_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void goWechatService(String wechat_id) {
        ClipboardManager cmm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);  // 复制内容到剪切板
        ClipData mClipData = ClipData.newPlainText("Label", wechat_id);
        cmm.setPrimaryClip(mClipData);
        // Unlike the service dialog, this copies the id supplied by the page and shows its toast
        // before checking whether WeChat is installed.
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();
        if (ApkUtils.isWeixinAvilible(mContext)) {  // 跳转微信
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
        }
    }

    private void buyPackage(String package_id) {
        // Submits an order for package_id with the other two arguments empty. On success, the
        // returned order id opens ConfirmOrderActivity under the key id, the same route
        // goPayConfirm uses. On failure, the message from HttpCallback is shown as a toast.
        Call<BaseResponse<SubmitOrderBean>> call = mAPIService.postSubmitOrder("", package_id, "");
        call.enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                String order_id = String.valueOf(response.getData().getId());
                // 跳转支付确认页面
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", order_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back steps through WebView history and leaves through goNextActivity only when no
        // history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            goNextActivity();
        }
    }
}
