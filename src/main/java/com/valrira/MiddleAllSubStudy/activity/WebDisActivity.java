/*
 * Shows a web page in a WebView, acts as the native side of that page, and handles payment,
 * sharing, customer-service and navigation actions on its behalf. initView reads the launch extras
 * and adds the login token, apptoken and layout values to the URL. It then configures the WebView,
 * registers a BuyJavaScript bridge under the name "android", and loads the page. MyWebViewClient
 * keeps own-domain links inside the WebView, passes the cached user to the page's userInfo
 * function and sends pl_id links to a full-screen player through judgeNet. Payments fetch signed
 * parameters from the server and pass them to the WeChat or Alipay SDK; the Alipay result comes
 * back through mHandler. Fields hold state shared between steps: the prepared video intent, the
 * sid used for the coupon check, and dialogs built once and shown again on later calls.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AliPayInfoBean;
import com.valrira.MiddleAllSubStudy.bean.GetReductionCouponBean;
import com.valrira.MiddleAllSubStudy.bean.PackageDetailBean;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.bean.WxPayInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PayResult;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.StatusBarUtil;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;

/**
 * Implements EventObserver<Boolean> so the bus subscription made in initView can deliver the
 * coupon trigger to update; onDestroy removes the subscription again.
 */
public class WebDisActivity extends ShareActivity implements EventObserver<Boolean> {
    WebView webView;
    TopBar topbar;
    ImageView ivGuideShare;

    /**
     * Created in initView around this activity's WebView; onActivityResult calls its buySuccess or
     * groupBuySuccess when a purchase screen returns result code 30.
     */
    private BuyJavaScript mJavaScriptInterface;

    /**
     * Starts as the jump_url extra and is rewritten in initView with token, apptoken and layout
     * query values before loading; shareWechatMiniprogram later passes on this rewritten form, not
     * the raw extra.
     */
    private String linkUrl;
    /**
     * Title, description and image come from the extras; a successful package-detail request fills
     * only the ones that arrived empty.
     */
    private String title;                                                // 分享标题
    private String description;                                          // 分享描述
    private String imageUrl;                                             // 图片链接

    /**
     * The jump_type extra: null hides the top-right button, and a value containing "sid" marks a
     * guided-share entry whose remainder becomes sid and whose flag APP_SHARE_KEY is set to 2.
     */
    private String jumpActivityName;
    /**
     * fromType, nextActivity and bundleForMain are read only by goNextActivity to decide where a
     * page started from an ad goes when it is left.
     */
    private String fromType;
    private String nextActivity;
    private Bundle bundleForMain;

    /**
     * Used as the share description by both share sheets, whatever page is shown.
     */
    private String SHARE_STRING = "我正在#超级课堂#学习 ，所谓才华撑不起梦想，不过是坚持的时间太短。我们和梦想之间，所缺的只是时间和套餐。";
    /**
     * Request code for the settings screen opened from the mobile-data prompt; onActivityResult
     * runs judgeNet again for it whatever the result code.
     */
    private final static int RESULT_NET = 38;
    /**
     * Becomes true only when the package-detail request in initView succeeds; from then on the
     * top-right button also opens the four-argument share sheet.
     */
    private boolean isPackageWeb;
    private String packageId;
    private AlertDialog intentBuilder;
    private AlertDialog shareBuilder;
    private AlertDialog serviceDialog;
    private AlertDialog reductionCouponDialog; // 优惠券弹框
    /**
     * Player intent prepared in onPageStarted and started by judgeNet; judgeNet depends on it
     * having been set first.
     */
    private Intent intent;
    /**
     * When true, onPageFinished leaves the top bar title alone, although onReceivedTitle in
     * initView still sets it.
     */
    private boolean jump_to_view = false;
    /**
     * Created once in initView; goPayOrder checks it for an installed WeChat and getwechatPayInfo
     * sends the payment request through it.
     */
    private IWXAPI api;                                               // 微信支付
    /**
     * Message what value that pay() uses to post the Alipay result, and the only case mHandler
     * handles.
     */
    private static final int SDK_PAY_FLAG = 1;                        // 支付宝支付
    /**
     * Set only by the top-right button on sid pages and sent by checkShowReductionCouponOrNot, so
     * a coupon check made before that tap sends null.
     */
    private String sid;                                               // 用于衡量订单是否是分享优惠订单

    /**
     * Chooses what happens after a successful Alipay payment in mHandler.
     */
    private String type =" ";                                               // 区分跳转页面类型


    /**
     * 处理支付宝支付回调 Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The no-argument Handler is created during field setup on the activity's main thread, so
        // results posted from pay()'s worker thread run here and can touch views and finish the
        // activity.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw string returned by PayTask.pay into its status and result
                    // parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    // Only the status picks the branch; resultInfo is shown only in the failure
                    // toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success is counted for analytics before the screen-specific handling
                        // below.
                        MobclickAgent.onEvent(WebDisActivity.this, "buy_success");
                        // type starts as a single space, so none of the named cases match unless
                        // it holds web, onDemand or goOndemandList; the final branch then tells
                        // the page that payment completed.
                        if (type != null){

                            HashMap<String, String> map = new HashMap<String, String>();         // Web类型页面购买
                            map.put("chooseWay","alipay");                                          // 用于科目购买方式次数统计
                            // Counts the payment channel under the order_pay event.
                            MobclickAgent.onEvent(mContext,"order_pay",map);

                            HashMap<String, String> map1 = new HashMap<String, String>();
                            map1.put("chooseStatus","alipay");                                       //支付金额
                            // Reports the payment with the amount cached under finalPayNum as the
                            // event value.
                            MobclickAgent.onEventValue(mContext,"pay_success",map1, CacheUtils.getInt(mContext,"finalPayNum"));

                            if (type.equals("web")){
                                Toast.makeText(WebDisActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(WebDisActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();

                                // Result code 30 is the same value onActivityResult here treats as
                                // a purchase success.
                                setResult(30, new Intent());
                                finish();

                            }else if (type.equals("onDemand")){
                                // Returns 5018 to the caller without any toast.
                                setResult(5018);
                                finish();
                            }else if (type.equals("goOndemandList")){                                             // 跳转我的点播页面
                                Toast.makeText(WebDisActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(WebDisActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                // Opens the on-demand list first, then finishes with 5018 like the
                                // onDemand case.
                                Intent intent = new Intent(WebDisActivity.this, MyOndemandListActivity.class);
                                startActivity(intent);

                                setResult(5018);
                                finish();
                            }else {                                                                              // 报名支付完成，通知网页
                                Toast.makeText(WebDisActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
                                // evaluateJavascript exists only from API 19; older devices run
                                // the same call as a javascript: URL.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {                           // 判断API是否大于等于19
                                    webView.evaluateJavascript("javascript:paymentComplete('1')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Log.d("test paymentComplete", "value: " + s);
                                        }
                                    });
                                } else {
                                    webView.loadUrl("javascript:paymentComplete('1')");
                                }
                            }
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This status keeps the activity open and tells the page nothing.
                        Toast.makeText(WebDisActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows a failure toast that includes the raw result
                        // text.
                        Toast.makeText(WebDisActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void initView() {
        // This overlay is hidden in onPageFinished, or earlier by payment and share callbacks.
        showLoadWindow("正在加载...");
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        // The subscription delivers the Boolean events that update uses to decide on the coupon
        // dialog.
        EventBus.getBus().register(this, Boolean.class);                                     // 注册事件订阅，用于优惠券弹框

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing keys default to empty strings; an empty jump_url has no host, so none of
                // the own-domain changes below apply.
                linkUrl = bundle.getString("jump_url", "");
                title = bundle.getString("title", "");
                description = bundle.getString("description", "");
                imageUrl = bundle.getString("image_url", "");
                jumpActivityName = bundle.getString("jump_type", null);
                jump_to_view = bundle.getBoolean("jump_to_view", false);
                fromType = bundle.getString("fromType");
                // Without the extra, goNextActivity resolves LoginActivity by reflection.
                nextActivity = bundle.getString("nextActivity","LoginActivity");

                bundleForMain = bundle.getBundle("bundleForMain");

                // The top-right button is shown only for pages opened with a jump_type;
                // showShareIcon or a package-detail result can show it later.
                if (jumpActivityName == null) {
                    topbar.getTv_right().setVisibility(View.GONE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }
            }
        }

        // 自定义类与JS交互
        mJavaScriptInterface = new BuyJavaScript(mContext, webView);

        // webview setting
        String tem = webView.getSettings().getUserAgentString().concat("cjkt");  // 给webview设置用户代理
        // The suffix is appended with no separator, so the default agent string simply ends in
        // "cjkt" for every request this WebView makes.
        webView.getSettings().setUserAgentString(tem);
        String ua = webView.getSettings().getUserAgentString();
        // 设置不调用系统浏览器
        webView.setWebViewClient(new MyWebViewClient());

        // 启动JS功能
        WebSettings webSettings = webView.getSettings();
        // Script must run for the bridge, the userInfo call and the paymentComplete and share
        // calls made from native code.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 为js添加外部接口,第二个参数是留给js的接口名称
        webView.addJavascriptInterface(mJavaScriptInterface, "android");

        // 获取页面的title WebChromeClient作用：辅助WebView处理js对话框、弹窗和网页标题等非网页内容操作
        webView.setWebChromeClient(new WebChromeClient() {
            // Mirrors the document title into the top bar as soon as the page reports it; a null
            // title leaves the bar unchanged.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    topbar.getTv_title().setText(title);
                }
            }
        });
        // 设置本地缓存
        webView.getSettings().setDomStorageEnabled(true);

        //安卓5.0及以上版本使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets a secure page load some insecure
            // sub-resources instead of blocking them all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 拼接token，与网页登录状态共享
        boolean isCjktPage = isCjktHost(Uri.parse(linkUrl).getHost());
        // Example: an own-domain URL ending "/page" becomes "/page?token=T&&user_device=499", and
        // one ending "/page?a=1" becomes "/page?a=1&&token=T&&user_device=499".
        if (isCjktPage) {
            if (linkUrl.contains("?")) {
                linkUrl = linkUrl + "&&token=" + TokenStore.getTokenStore().getToken() + "&&user_device=499";
            } else {
                linkUrl = linkUrl + "?token=" + TokenStore.getTokenStore().getToken() + "&&user_device=499";
            }
        }

        // 分享返利和lopolovelogodetail页面添加apptoken
        if (isCjktPage && (linkUrl.contains("shareRebates") || linkUrl.contains("lopolovelogodetail"))) {
            // On own-domain pages the block above has already put a "?" into the URL, so the
            // apptoken is added with "&&".
            if (linkUrl.contains("?")) {
                linkUrl = linkUrl + "&&apptoken="+TokenStore.getTokenStore().getToken();
            }else {
                linkUrl = linkUrl + "?apptoken="+TokenStore.getTokenStore().getToken();
            }
        }

        // 取出链接中的packageId用于分享
        if (linkUrl.contains("id=")) {
            // Example: for "…/packageDetails/#/?id=12" the query sits inside the fragment, so
            // getQueryParameter returns null; the part before "?" contains "#", and removing "#"
            // gives "…/packageDetails//?id=12", from which id "12" is read.
            Uri uri = Uri.parse(linkUrl);
            int queryIndex = linkUrl.indexOf("?");
            // Takes only the text before the first "?" to check for a fragment marker; a URL
            // without "?" is checked whole.
            String substring = queryIndex >= 0 ? linkUrl.substring(0, queryIndex) : linkUrl;
            packageId = uri.getQueryParameter("id");
            if (packageId == null && substring.contains("#")) {                  // 去掉#后再取套餐id值
                Uri uri2 = Uri.parse(linkUrl.replace("#", ""));
                packageId = uri2.getQueryParameter("id");
            }
        }
        // A URL without an id, or with an empty one, skips the request, so isPackageWeb stays
        // false.
        if (!TextUtils.isEmpty(packageId)) {
            mAPIService.getPackageDetailInfo(packageId).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                    // The flag is set, and the share button shown, even when the response carries
                    // no data.
                    isPackageWeb = true;
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    PackageDetailBean data = response.getData();
                    if (data != null) {
                        // Extras take priority; server values only fill fields that arrived empty.
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = data.getImg();
                        }
                        if (TextUtils.isEmpty(description)) {
                            description = data.getDesc();
                        }
                        if (TextUtils.isEmpty(title)) {
                            title = data.getTitle();     // 记录 banner_click 页面
                            // The banner_click event fires only when the title had to come from
                            // the server.
                            MobclickAgent.onEvent(mContext,"banner_click",title);
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }

        // 套餐详情页做全屏处理
        if (linkUrl.contains("packageDetails")) {
            // Package-detail pages draw under a transparent status bar, so the top bar is hidden
            // and the page receives the heights it has to leave free.
            topbar.setVisibility(View.GONE);
            StatusBarUtil.setWindowStatusBarTrasparentWithIconBlack(this);
            // The heights are appended with "&&" and assume the URL already has a query; for
            // example, with a density of 3.0 the 44dp top bar is sent as 132.
            linkUrl = linkUrl + "&&statusbarheight=" + ScreenUtils.getStatusHeight(mContext) + "&&topbarheight=" + DensityUtil.dip2px(mContext, 44.0F);
        }
        Log.e("TAG", "url" + linkUrl);
        // The WebView loads the URL only after all the changes above.
        webView.loadUrl(linkUrl);
    }

    /**
     * Matches the domain itself or any subdomain; the leading dot in the suffix test keeps hosts
     * that merely end in the same letters from matching. A null host, as from an empty or relative
     * URL, returns false.
     */
    private static boolean isCjktHost(String host) {
        if (host == null) {
            return false;
        }
        // ROOT locale keeps lower-casing independent of the device language.
        String lower = host.toLowerCase(Locale.ROOT);
        return lower.equals("valrira.com") || lower.endsWith(".valrira.com");
    }

    @Override
    public void initData() {
        // Pages opened without jump_type leave APP_SHARE_KEY unset, and update then reads its
        // default of 1.
        if (jumpActivityName != null){
            // 用于判断是否为sid页面跳转
            if (jumpActivityName.contains("sid")){                              // 标记引导分享
                ivGuideShare.setVisibility(View.VISIBLE);
                // Value 2 is the only one for which update goes on to the coupon check.
                ValueStore.put(this,"APP_SHARE_KEY", 2);               // APP_SHARE_KEY  2: 从sid页面进来
            }else {
                ValueStore.put(this,"APP_SHARE_KEY", 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the bus from calling update on a destroyed activity.
        EventBus.getBus().unRegister(this);                                            // 取消注册订阅
        // Removing the key keeps a later instance from inheriting the guided-share flag.
        ValueStore.remove(this,"APP_SHARE_KEY");                                              // 移除APP_SHARE_KEY
        super.onDestroy();
    }

    // 广告页跳转至下一个页面
    private void goNextActivity(){
        // Only pages started from a guide ad go on to another screen; all others simply finish.
        if (fromType != null && fromType.equals("guideAds")) {
            if (nextActivity.equals("MainActivity")){
                Intent intent = new Intent(mContext, MainActivity.class);
                // The extras saved for the main screen are passed on unchanged.
                intent.putExtras(bundleForMain);
                startActivity(intent);
                finish();
            }else {
                Class<?> aClass;                                                                   // 反射方式调用该页面
                try {
                    // nextActivity must be the simple name of a class in the activity package, for
                    // example LoginActivity by default.
                    aClass = Class.forName("com.valrira.MiddleAllSubStudy.activity." + nextActivity);     // 通过类的名称找到这个类的Class对象
                    Intent intent = new Intent(mContext, aClass);
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    // If the class cannot be found the activity stays open and only the stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }
        }else {
            finish();
        }
    }

    @Override
    public void bindListener() {
        // 左上角退出
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Web history is used up first; only when there is none does the button leave the
                // page.
                if (webView.canGoBack()) {                                                       // 网页可返回则返回上一页，否则跳转下一个页面
                    webView.goBack();
                } else {
                    goNextActivity();
                }
            }
        });

        // 套餐分享
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpActivityName != null) {
                    if (jumpActivityName.contains("sid")){                                   // lopolo内分享
                        // Drops the first four characters of jump_type, so for example "sid_42"
                        // yields "42", which is then used as the package id for the share dialog.
                        sid = jumpActivityName.substring(4);                                 // 截取jumpActivityName利用sid分享
                        showPageShareDialog(sid);                                            // 展示分享Dialog
                        // The guide image shown in initData is hidden once the user has tapped
                        // share.
                        ivGuideShare.setVisibility(View.GONE);
                    }else {                                                                  // web內社会化分享

                        getQrCodeAndShow(mContext);                                         // 自定义分享

                    }
                }

                // Checked independently of the branch above, so a page with both jump_type and a
                // package id can open two share dialogs.
                if (isPackageWeb) {
                    // Shares a package link built from packageId with the fixed SHARE_STRING as
                    // the text.
                    showshareWindow(title, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + packageId, imageUrl);
                }
            }
        });

    }

    // webview分享
    public void showshareWindow(String title, String desc, String url, String img) {

        // Share sheet for the four-argument overload; it is built anew on each call and stays open
        // after a target is tapped.
        final Dialog dialog = new Dialog(this, R.style.dialog_common);
        View view = LayoutInflater.from(this).inflate(R.layout.alertdialog_share, null);
        LinearLayout layoutWechat = (LinearLayout) view.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) view.findViewById(R.id.layout_moment);
        LinearLayout layoutQQ = (LinearLayout) view.findViewById(R.id.layout_qq);
        LinearLayout layoutQZone = (LinearLayout) view.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) view.findViewById(R.id.layout_weibo);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Moves the bottom-anchored window 20 pixels away from its default position.
        params.y = -20;
        params.width = super.getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified specs gives the layout's natural height, which becomes the
        // window height.
        view.measure(0, 0);
        params.height = view.getMeasuredHeight();
        window.setAttributes(params);
        dialog.show();

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second-to-last argument differs between the WeChat and Moments targets (1
                // and 0), and likewise between QQ and QZone.
                ShareUtil.shareToWeChat(WebDisActivity.this,title,desc,url,img,1,5);
            }
        });

        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeChat(WebDisActivity.this,title,desc,url,img,0,5);
            }
        });

        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToQQ(WebDisActivity.this,title,desc,url,img,1,5);
            }
        });

        layoutQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToQQ(WebDisActivity.this,title,desc,url,img,0,5);
            }
        });


        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeiBo(WebDisActivity.this,title,desc,url,img,5);
            }
        });
    }

    // 获取套餐信息后展示分享弹框
    private void showPageShareDialog(String sid) {
        // The sid is sent as the package id of the detail request, and the result feeds
        // showCommonDialog.
        mAPIService.getPackageDetailInfo(sid).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                PackageDetailBean data = response.getData();
                String title = data.getTitle();
                String img = data.getImg();
                showCommonDialog(title, sid, img);

                // Hides any loading overlay still showing from initView or a share tap.
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String desc) {
                hideLoadWindow();
                Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top-left button: web history first, then goNextActivity.
        if (webView.canGoBack()) {                                                       // 网页可返回则返回上一页
            webView.goBack();
        } else {                                                                          // 判断是广告页跳转
            goNextActivity();
        }
    }

    // 自定义webView
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Matches on plain text anywhere in the URL, not on the parsed host, and hides the
            // WebView while the player screen is prepared.
            if (url.contains("valrira.com") && url.contains("pl_id")) {
                webView.setVisibility(View.GONE);
                // Everything after the first "pl_id=" is taken, so "…?pl_id=77&x=1" gives
                // "77&x=1".
                String pl_id = url.split("pl_id=")[1];
                intent = new Intent(mContext, VideoFullActivity.class);
                // The title is that of the page currently shown, since the new page has only
                // started loading.
                String title = view.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("title", title);
                bundle.putBoolean("canShare", false);
                intent.putExtras(bundle);
                // Whether and when the prepared intent is started depends on the network checks in
                // judgeNet.
                judgeNet();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);                                                                                                        // 页面加载完成
            // Only own-domain pages receive the cached user data.
            if (isCjktHost(Uri.parse(url).getHost())) {
            PersonalBean userData = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");                              // 传当前登录的用户信息至JS方法
            String data = new Gson().toJson(userData);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {                                                          // 判断API是否大于等于19
                // The user is serialised to JSON and then serialised again as a string, so the
                // page receives a quoted string literal, for example "{\"a\":1}", rather than an
                // object.
                webView.evaluateJavascript("javascript:userInfo(" + new Gson().toJson(data) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("test ShowUserInfo", "value: " + s);
                    }
                });
            } else {
                webView.loadUrl("javascript:userInfo(" + new Gson().toJson(data) + ")");
            }
            }

            if (!jump_to_view) {
                // Replaces the title from onReceivedTitle with the loaded page's title unless
                // jump_to_view was set.
                topbar.setTitle(view.getTitle());
            }
            try {
                hideLoadWindow();                                                               // 页面加载完毕后
                // Runs on every finished page to close the page's header banner; any exception
                // here, including from hideLoadWindow, is swallowed.
                view.loadUrl("javascript:tooltip_bar_close()");                                 // 关闭头部banner
            } catch (Exception e) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击本站链接还是在当前的webview里跳转，外部网页交由浏览器打开
            // Returning true stops the WebView from loading the URL, and false lets it load; the
            // checks below run in this order.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // A URL without a scheme is dropped, and links with the cjkt scheme are consumed
            // without loading.
            if (TextUtils.isEmpty(scheme)) return true;
            if (scheme.equals("cjkt")) return true;
            // Own-domain pages, including subdomains, stay inside this WebView.
            if (isCjktHost(host)) {
                return false;
            }

            // On tablets every other host is blocked outright, before the browser hand-off below.
            if (PhoneInfoUtils.isPad(mContext)) {                                                    // 平板拦截非CJKT.COM页面
                Log.e("TAG", "平板类app拦截非CJKT.COM链接");
                return true;
            }
            // Other http and https links open in an external app; the link counts as handled even
            // if no app can open it.
            if (scheme.equals("http") || scheme.equals("https")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Any other scheme returns false and is left to the WebView to load itself.
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebView versions call this overload; it converts the request to a string so
            // both paths share the rules above.
            Uri url = request.getUrl();
            return shouldOverrideUrlLoading(view, url.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate check failed, with no prompt
            // to the user.
            handler.cancel();  // 证书校验失败时不继续加载
        }
    }

    /**
     * 判断网络连接情况
     */
    private void judgeNet() {
        // Reads the network type on every call, so running it again after the settings screen
        // picks up any change.
        int netType = NetworkUtil.GetNetype(mContext);
        // The CARD_NET_SWITCH setting allows playback over mobile data without asking.
        boolean enableFlowPlay = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");

        if (netType == NetworkUtil.NETTYPE_NONE) {                                                                  // 无网络
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
            // With no network the page closes without starting the player.
            finish();
        } else if (netType == NetworkUtil.NETTYPE_WIFI) {                                                            // wifi
            // Wi-Fi starts the player at once using the intent prepared in onPageStarted.
            startActivity(intent);
            finish();
        } else {                                                                              // 移动网络
            if (enableFlowPlay) {
                startActivity(intent);
                Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // On mobile data with the switch off, the user chooses between closing the page
                // and opening settings.
                MyDailogBuilder myDailogBuilder = new MyDailogBuilder(mContext);
                myDailogBuilder.setTitle("提示").setContent("当前无wifi，是否允许用流量播放")
                        .addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                            @Override
                            public void cancelBtnOnClick(AlertDialog dialog) {
                                dialog.dismiss();
                                // Cancelling closes this page as well as the prompt.
                                finish();
                            }
                        })
                        .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                Intent intent = new Intent(mContext, SettingActivity.class);
                                // The result of the settings screen arrives in onActivityResult
                                // under RESULT_NET, which runs this check again.
                                startActivityForResult(intent, RESULT_NET);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }
    }

    // JS调用goPayOrder
    public void goPayOrder(String order_id, int payType){
        // payType 0 selects WeChat; any other value goes to Alipay.
        if (payType == 0){

            // Without WeChat installed, the loading overlay is hidden and no order request is
            // made.
            boolean readStatus = api.isWXAppInstalled();
            if (!readStatus){
                ToastUtils.showToast(mContext,"请先安装微信应用", Toast.LENGTH_SHORT);
                hideLoadWindow();
            }else {
                getwechatPayInfo(order_id);
            }

        }else {
            getAliPayInfo(order_id);
        }
    }

    /**
     * 微信支付
     */
    private void getwechatPayInfo(String order_id) {
        // The order id comes in as text and is sent as an int along with fixed channel values.
        mAPIService.getVipWxPayInfo(Integer.parseInt(order_id), "uvip", "wxpay", "app","APP", 499)
                .enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                        hideLoadWindow();
                        WxPayInfoBean data = response.getData();
                        // With empty data the overlay is already hidden and no payment is started.
                        if (data != null) {

                            PayReq request = new PayReq();                         // 微信支付
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerid();
                            request.prepayId= data.getPrepayid();
                            request.packageValue = data.getPackagevalue();
                            request.nonceStr= data.getNoncestr();
                            // The numeric timestamp is turned into text by concatenation, as
                            // PayReq expects a string.
                            request.timeStamp= data.getTimestamp() + "";
                            request.sign= data.getSign();
                            api.sendReq(request);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        hideLoadWindow();
                        Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void getAliPayInfo(String order_id) {
        // Requests the signed Alipay order for the same order id; the result is handed to
        // handleOrderInfo.
        mAPIService.getVipAliPayInfo(Integer.parseInt(order_id), "uvip", "alipay", "app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                AliPayInfoBean data = response.getData();
                handleOrderInfo(data);                                                                        // 进入支付宝支付
            }

            @Override
            public void onError(int code, String desc) {
                hideLoadWindow();
                Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleOrderInfo(AliPayInfoBean body) {
        // Builds key="value" pairs joined by "&", for example partner="P"&seller_id="S", followed
        // by the fixed service, payment_type and _input_charset entries.
        String orderInfo = "partner=" + "\"" + body.getPartner() + "\"";

        orderInfo += "&seller_id=" + "\"" + body.getSeller_id() + "\"";

        orderInfo += "&out_trade_no=" + "\"" + body.getOut_trade_no() + "\"";

        orderInfo += "&subject=" + "\"" + body.getSubject() + "\"";

        orderInfo += "&body=" + "\"" + body.getBody() + "\"";

        orderInfo += "&total_fee=" + "\"" + body.getTotal_fee() + "\"";

        orderInfo += "&notify_url=" + "\"" + body.getNotify_url() + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // The server signature is sent separately so that pay can add it after the order fields.
        pay(orderInfo, body.getSign());
    }

    /**
     * 签名方式
     */
    private String getSignType() {
        // Always gives sign_type="RSA", which pay adds as the last pair.
        String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
        return getSignType;
    }

    /**
     * 调用支付宝SDK支付
     */
    public void pay(String orderInfo, String signString) {
        try {
            // URL-encoding turns characters such as +, / and = in the signature into percent
            // escapes; if encoding fails the raw string is used.
            signString = URLEncoder.encode(signString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String signType = getSignType();
        // Final form: the order fields, then &sign="<encoded>", then &sign_type="RSA".
        final String payInfo = orderInfo + "&sign=" + "\"" + signString + "\"" + "&" + signType;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                // instead of the main thread.
                PayTask alipay = new PayTask(WebDisActivity.this);                   // 构造PayTask 对象
                String result = alipay.pay(payInfo, true);                           // 调用支付接口，获取支付结果
                Log.i("result", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is passed back to the main thread through mHandler, which parses and
                // acts on it.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 订阅消息通知
    @Override
    public void update(Event<Boolean> event) {
        // Only a true event with APP_SHARE_KEY equal to 2, the value initData stores for sid
        // pages, triggers the coupon check.
        if (event.data) {                                          // APP_SHARE_KEY 值为 2 时
            // The stored value is compared as a boxed Integer; a missing key yields the default 1
            // and fails the test.
            if(ValueStore.get(this,"APP_SHARE_KEY",1).equals(2)){   // 展示恭喜优惠券 Dialog
                checkShowReductionCouponOrNot();                   // 进行请求 验证用户是否够格获取优惠券
            }
        }
    }

    // 验证用户是否够格获取优惠券
    private void checkShowReductionCouponOrNot() {
        // Checks with the server whether the user gets a coupon for the current sid.
        mAPIService.getReductionCoupon("2",sid).enqueue(new HttpCallback<BaseResponse<GetReductionCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GetReductionCouponBean>> call, BaseResponse<GetReductionCouponBean> response) {
                GetReductionCouponBean bean;
                bean = response.getData();

                // A response without a ticket shows nothing; value, expiry days and threshold fill
                // the dialog.
                if (bean.getTicket() != null){
                    showReductionCoupon(bean.getTicket().getValue(), bean.getTicket().getExpire_day(), bean.getTicket().getFilter());            // 展示Dialog - 参数依次为金额、有效期、满足条件

                }
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 恭喜获取优惠券弹框
    private void showReductionCoupon(String reductionMoney, String effectPeriod, String fullMoney) {

        // The dialog is built once; later calls show it again with the texts from the first build,
        // even if the new arguments differ.
        if (reductionCouponDialog == null){
            View viewTip = LayoutInflater.from(mContext).inflate(R.layout.layout_reduction_coupon_dialog, null, false);
            ImageView ivClose = viewTip.findViewById(R.id.iv_reduction_coupon_dialog_cancel);
            TextView tvMoney = viewTip.findViewById(R.id.tv_reduction_coupon_dialog_value);
            TextView tvPeriod = viewTip.findViewById(R.id.tv_coupon_dialog_peroid);
            TextView tvCondition = viewTip.findViewById(R.id.tv_coupon_dialog_condition);
            IconTextView itvEnter = viewTip.findViewById(R.id.itv_reduction_coupon_dialog_enter);

            // 赋值
            tvMoney.setText("¥ " + reductionMoney);
            tvPeriod.setText(effectPeriod + "天有效期");
            // Example: a threshold of 99 reads "订单满¥ 99可用".
            tvCondition.setText("订单满¥ " + fullMoney + "可用");

            // 点击事件
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reductionCouponDialog.dismiss();
                }
            });

            itvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UseCouponActivity.class);
                    startActivity(intent);
                    // Opens the coupon screen and then closes the dialog; the cached dialog can
                    // still be shown again later.
                    reductionCouponDialog.dismiss();
                }
            });


            // The builder's show() returns the dialog, which is kept in the field for reuse; it
            // cannot be closed by the back key.
            reductionCouponDialog = new MyDailogBuilder(mContext).setCustomView(viewTip, true).setWidth(1.0F).setCancelable(false).create().show();

        }else {
            reductionCouponDialog.show();
        }
    }

    // 跳转至返现页面
    public void goCashBack(int value) {
        startActivity(new Intent(mContext,CashBackActivity.class));
    }

    // 跳转至套餐详情页
    public void goPackageDetail(String packageId) {
        // Opens a new instance of this activity; its URL contains packageDetails and an id in the
        // fragment, so initView hides the top bar, adds the layout heights and fetches the package
        // for sharing.
        Intent intent = new Intent(mContext,WebDisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("jump_url","https://activity.valrira.com/packageDetails/#/?id="+packageId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    // 弹出客服弹框
    public void goOnlineService() {

        // Shares serviceDialog with goShowServiceDialog, so whichever runs first builds the dialog
        // both will show.
        if (serviceDialog == null) {
            View viewTip = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = viewTip.findViewById(R.id.iv_close);
            TextView tvWechat = viewTip.findViewById(R.id.tv_wechat);
            TextView tvToWechat = viewTip.findViewById(R.id.tv_to_wechat);

            String wx_id;
            // A cached value of "0" falls back to the built-in service account.
            if (!CacheUtils.getString(mContext, "wx_id").equals("0")){

                wx_id = CacheUtils.getString(mContext, "wx_id");
            }else {

                wx_id = ConstantData.Wechat_Service_ID;
            }
            // 给微信号content赋值
            tvWechat.setText("微信号 " + wx_id + " 已复制");

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    serviceDialog.dismiss();
                }
            });

            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);                    // 得到Clipboard引用，添加至剪切板中
                    // The account is copied when the user taps the button, although the label
                    // already says it has been copied.
                    ClipData mClipData = ClipData.newPlainText("Label", wx_id);
                    cm.setPrimaryClip(mClipData);


                    HashMap<String,String> map = new HashMap<>();
                    map.put("chooseWay","weixin");                                                                                 // 用于微信客服的选择进行统计点击次数
                    MobclickAgent.onEvent(mContext, "asistente_detail",map);

                    // Starts WeChat's launcher screen in a new task only if it is installed;
                    // either way the dialog is dismissed afterwards.
                    if (ApkUtils.isWeixinAvilible(mContext)){
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    }else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~",Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });
            // Kept for reuse; the dialog is 0.65 of the screen width and cannot be closed by the
            // back key.
            serviceDialog = new MyDailogBuilder(mContext).setCustomView(viewTip, true).setWidth(0.65f).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to the social SDK first, whatever request produced them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 30 from requests 35 and 36 tells the page about a purchase or group
        // purchase; from 37 it reloads the whole activity.
        if (resultCode == 30) {
            if (requestCode == 35) {
                mJavaScriptInterface.buySuccess();
            }
            if (requestCode == 36) {
                mJavaScriptInterface.groupBuySuccess();
            }
            if(requestCode==37){
                // recreate runs initView again with the same launch extras, so the URL is rebuilt
                // and reloaded.
                recreate();
            }


        }
        // Runs after any return from the settings screen, including a plain back press.
        if (requestCode == RESULT_NET) {
            judgeNet();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 返回
    public void goBack() {
        // Same rule as the back key, offered as a public method.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            goNextActivity();
        }
    }

    // 套餐分享弹框
    public void showshareWindow(final String videoTitle, final String cid, final String image) {
        // Share sheet for the three-argument overload: each target shows the loading overlay,
        // shares the package link built from cid, and closes the sheet.
        shareBuilder = new AlertDialog.Builder(mContext, R.style.dialog_common) .create();
        Window window = shareBuilder.getWindow();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would replace an earlier one.
        shareBuilder.show();
        window.setContentView(R.layout.alertdialog_share);                          /*设置布局*/
        Display display = getWindowManager().getDefaultDisplay();                   // 设置宽度
        WindowManager.LayoutParams lParams = window.getAttributes();
        // The sheet spans the full display width and sits at the bottom.
        lParams.width = display.getWidth();
        window.setAttributes(lParams);
        window.setGravity(Gravity.BOTTOM);                                          // 设置在底部
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQonze = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(WebDisActivity.this, videoTitle, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + cid, image,1,5);
                shareBuilder.dismiss();
            }
        });

        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(WebDisActivity.this, videoTitle, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + cid, image,0,5);
                shareBuilder.dismiss();
            }
        });

        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(WebDisActivity.this, videoTitle, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + cid, image,1,5);
                shareBuilder.dismiss();
            }
        });

        layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(WebDisActivity.this, videoTitle, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + cid, image,0,5);
                shareBuilder.dismiss();
            }
        });

        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(WebDisActivity.this, videoTitle, SHARE_STRING, "http://mobile.valrira.com/#package-detail?id=" + cid, image,5);
                shareBuilder.dismiss();
            }
        });
    }

    // 提交订单并跳转至订单确认页面
    public void buyPackage(String packageId) {
        // Submits an order with only the package id filled in and opens order confirmation for the
        // id the server returns.
        mAPIService.postSubmitOrder("", packageId, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                SubmitOrderBean data = response.getData();
                String id = String.valueOf(data.getId());
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 咨询微信跳转
    public void goWechatService(String wechatNumber) {
        // 将微信号复制至本地剪切板里面
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the given number before trying WeChat, so it is on the clipboard even when WeChat
        // is missing.
        ClipData mClipData = ClipData.newPlainText("Label", wechatNumber);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(mContext, "微信号已复制！", Toast.LENGTH_SHORT).show();

        if (ApkUtils.isWeixinAvilible(mContext)){
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        }else {
            Toast.makeText(mContext, "未检测到微信，请先安装微信~",Toast.LENGTH_SHORT).show();
        }
    }

    // 跳转至订单确认页面
    public void goPayConfirm(String orderId) {
        // The literal "undefined" is skipped, which is the text a script produces when it passes
        // an unset value.
        if (!orderId.equals("undefined")) {
            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", orderId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 跳转微信小程序
    public void goWechatMiniprogram(int campId) {

        // Uses a local WeChat handle rather than the api field.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");                                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID";                                                                        // 填小程序原始id
        // Example: campId 7 opens "page/trainingcamp/trainingcamp?camp_id=7" in the mini program.
        req.path = "page/trainingcamp/trainingcamp?camp_id="+campId;                                             // 拉起小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;                                  // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    // 分享小程序至微信
    public void shareWechatMiniprogram(int activity_id, String title, String description, String imageUrl) {
        // The path carries the cached USER_ID, the activity id and the same device value used in
        // the page URL; linkUrl, with its added token, is passed as the link.
        ShareUtil.shareMiniProgramToWeChat(this, "page/bargain/bargain?user_id="+CacheUtils.getString(this,"USER_ID")+"&activity_id="+activity_id+"&user_device=499", title,
                description,linkUrl,imageUrl);
    }

    // 弹出客服弹框
    public void goShowServiceDialog(int value) {

        // Builds and shows the same service dialog as goOnlineService, using the same field.
        if (serviceDialog == null) {
            View viewTip = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = viewTip.findViewById(R.id.iv_close);
            TextView tvWechat = viewTip.findViewById(R.id.tv_wechat);
            TextView tvToWechat = viewTip.findViewById(R.id.tv_to_wechat);

            String wx_id;
            if (!CacheUtils.getString(mContext, "wx_id").equals("0")){

                wx_id = CacheUtils.getString(mContext, "wx_id");
            }else {

                wx_id = ConstantData.Wechat_Service_ID;
            }
            // 给微信号content赋值
            tvWechat.setText("微信号 " + wx_id + " 已复制");

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    serviceDialog.dismiss();
                }
            });

            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);                    // 得到Clipboard引用，添加至剪切板中
                    ClipData mClipData = ClipData.newPlainText("Label", wx_id);
                    cm.setPrimaryClip(mClipData);


                    HashMap<String,String> map = new HashMap<>();
                    map.put("chooseWay","weixin");                                                                                 // 用于微信客服的选择进行统计点击次数
                    MobclickAgent.onEvent(mContext, "asistente_detail",map);

                    if (ApkUtils.isWeixinAvilible(mContext)){
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    }else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~",Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });
            serviceDialog = new MyDailogBuilder(mContext).setCustomView(viewTip, true).setWidth(0.65f).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }

    // 显示右上角分享按钮
    public void showShareIcon() {
        // Runs on the UI thread so the top bar can be changed from whatever thread calls this
        // method.
        WebDisActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                topbar.getTv_right().setText(R.string.icon_share);
                topbar.getTv_right().setVisibility(View.VISIBLE);
                // Replaces the listener set in bindListener, so from then on the button only asks
                // the page to run its own share().
                topbar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl("javascript:share()");
                    }
                });
            }
        });
    }

    //隐藏页面右边分享按钮，需在UI线程执行
    public void hideShareIcon() {
        // Like showShareIcon, the change is posted to the UI thread; the button's listener stays
        // as it was.
        WebDisActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                topbar.getTv_right().setVisibility(View.GONE);
            }
        });
    }

}
