/*
 * Shows a splash advertisement for about four seconds and then opens the activity named in the
 * intent's nextActivity extra. initView resolves that name to a class and builds a Handler that
 * counts down once per second. initData starts the countdown and loads the ad image: from the
 * network when connected, saving a new image and its link, or from the local cache otherwise. The
 * skip label jumps ahead at once, and tapping the image follows the stored link instead. Every
 * exit calls finish(), after which the handler ignores pending ticks, and onDestroy removes them.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.GuideAdsBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.FileUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;

public class GuideAdsActivity extends BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_skip)
    TextView tvSkip;




    //记录下一个要跳转到哪一个Activity，Class。
    private Class nextActivityClass;
    /**
     * Raw nextActivity extra, kept so it can be forwarded to the web screen when the ad is tapped.
     */
    private String nextActivity;
    /**
     * Set only when the next screen is MainActivity; it holds the whole incoming extras bundle so
     * those extras reach MainActivity unchanged.
     */
    private Bundle bundleForMain;

    /**
     * Countdown in seconds: each handler tick decrements it, and the jump happens when it reaches
     * 0.
     */
    private int recLen = 4;
    /**
     * Ad target, either a web address, a JSON object or a "type/id" path; while null, a tap on the
     * image does nothing.
     */
    private String linkUrl = null;



    private WeakReference<GuideAdsActivity> ref ;
    private MyHandler mHandler ;

    @Override
    public int getLayoutId() {
        // The status bar helper is applied to the window before the layout id is returned;
        // initView then offsets the skip label by the status bar height.
        StatusBarTools.removeStatus(getWindow());
        return R.layout.activity_guide_ads;
    }

    @Override
    public void initView() {
        int statusBarHeight = StatusBarTools.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSkip.getLayoutParams();
        // Places the skip label 10 pixels below the status bar height from the top and 20 pixels
        // from the right edge.
        params.setMargins(0, statusBarHeight + 10, 20, 0);

        ref = new WeakReference<>(this);
        // The handler must exist before initData runs, because every branch there sends its first
        // tick.
        mHandler = new MyHandler(ref);

        Bundle bundle = this.getIntent().getExtras();
        nextActivity = bundle.getString("nextActivity");

        //转化为对应的类
        switch (nextActivity) {
            case "MainActivity":
                nextActivityClass = MainActivity.class;
                bundleForMain = bundle;
                break;
            case "LoginActivity":
                nextActivityClass = LoginActivity.class;
                break;
            case "DownloadListActivity":
                nextActivityClass = DownloadListActivity.class;
                break;
        }
    }

    @Override
    public void initData() {
        //有网络时，从网络加载开屏广告图片，并缓存在本地，以便下次离线启动时使用
        if (NetworkUtil.GetNetype(mContext) != NetworkUtil.NETTYPE_NONE) {
            mAPIService.getGuidePage(499).enqueue(new HttpCallback<BaseResponse<GuideAdsBean>>() {

                @Override
                public void onSuccess(Call<BaseResponse<GuideAdsBean>> call, BaseResponse<GuideAdsBean> response) {
                    // The countdown is started first in every branch, so the screen moves on after
                    // the timer whether or not the image loads.
                    mHandler.sendEmptyMessageDelayed(1, 1000);

                    //获取广告图片URL
                    String url = response.getData().getPage().getImg();
                    //截取url中的文件名称
                    String fileName = url.substring(url.lastIndexOf("/") + 1);

                    //从缓存中获取已保存的文件名
                    String oldFileName = CacheUtils.getString(mContext, "GUIDE_AD_STORE_NAME");

                    String filePath = null;


                    if (oldFileName != null) {
                        filePath = FileUtils.getImageFileDir() + "/" + oldFileName;
                    }

                    //加载广告图片
                    mImageManager.loadUrlImageWithGlide(url, Drawable.createFromPath(filePath), ivBg);

                    //获取广告跳转地址
                    linkUrl = response.getData().getPage().getLinkurl();

                    //如果两个图片文件名不同的话，重新下载新的广告图片 重新保存图片及广告跳转地址
                    if (oldFileName == null || !fileName.equals(oldFileName)) {

                        // Trace: a url ending in "/spring.png" gives fileName "spring.png"; if the
                        // cache already holds that name, the saved file only serves as the
                        // placeholder and nothing is downloaded again.
                        mImageManager.saveUrlImageBitmap(url, fileName);
                        // Only the link is written to the cache here; the in-memory linkUrl was
                        // already updated above for this run.
                        CacheUtils.putString(mContext, "GUIDE_AD_STORE_LINKURL", response.getData().getPage().getLinkurl());

                    }

                }

                @Override
                public void onError(int code, String msg) {
                    // On request failure the screen falls back to the cached image and link, just
                    // as in the offline branch below.
                    mHandler.sendEmptyMessageDelayed(1,1000);

                    //从缓存中获取已保存的文件名
                    String oldFileName = CacheUtils.getString(mContext, "GUIDE_AD_STORE_NAME");
                    String linkurl = CacheUtils.getString(mContext, "GUIDE_AD_STORE_LINKURL");

                    String filePath = null;
                    if (oldFileName != null) {
                        filePath = FileUtils.getImageFileDir() + "/" + oldFileName;
                    }
                    if (linkurl != null) {
                        linkUrl = linkurl;
                    }
                    //加载本地图片
                    mImageManager.loadUrlImageWithGlide(filePath, null, ivBg);
                }
            });
        } else {//无网时从缓存中加载图片
            mHandler.sendEmptyMessageDelayed(1, 1000);
            String oldFileName = CacheUtils.getString(mContext, "GUIDE_AD_STORE_NAME");
            String linkurl = CacheUtils.getString(mContext, "GUIDE_AD_STORE_LINKURL");

            String filePath = null;
            if (oldFileName != null) {
                filePath = FileUtils.getImageFileDir() + "/" + oldFileName;
            }
            if (linkurl != null) {
                linkUrl = linkurl;
            }
            //加载本地图片
            mImageManager.loadUrlImageWithGlide(filePath, null, ivBg);

        }
    }

    @Override
    public void bindListener() {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, nextActivityClass);
                if (bundleForMain != null) {
                    intent.putExtras(bundleForMain);
                }
                startActivity(intent);
                finish();

            }
        });


        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkUrl != null) {
                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();

                    // A link counts as a web address if either URLUtil or the WEB_URL pattern
                    // accepts it; only links both reject are parsed as JSON or as a path.
                    if (!URLUtil.isValidUrl(linkUrl) && !Patterns.WEB_URL.matcher(linkUrl).matches()) {
                        try {
                            // JSON form: an "Android" object whose "className" holds a fully
                            // qualified activity class name, which is opened with no extras.
                            JSONObject linkJson = new JSONObject(linkUrl);
                            JSONObject andRoidJsonObject = linkJson.getJSONObject("Android");

                            // An unknown class name is caught below and ignored, leaving the ad
                            // screen and its countdown running.
                            Class<?> aClass = Class.forName(andRoidJsonObject.getString("className"));
                            intent.setClass(mContext, aClass);
                            startActivity(intent);
                            finish();

                        }catch (JSONException e){
                            //linkurl : "packagedetail/148"
                            String[] strings = linkUrl.split("/");

                            // Exactly two parts are required: "packagedetail/148" opens
                            // PackageDetailActivity with sid "148", and "coursedetail/x" opens
                            // VideoDetailActivity with cid "x"; any other shape opens nothing and
                            // the countdown continues.
                            if(strings.length == 2){
                                String rightStr = strings[0];
                                if(rightStr.equals("packagedetail")){
                                    //去专辑详情页
                                    intent.setClass(mContext,PackageDetailActivity.class);
                                    bundle.putString("sid", strings[1]);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }else if(rightStr.equals("coursedetail")){
                                    //去视频详情页面
                                    intent.setClass(mContext,VideoDetailActivity.class);
                                    bundle.putString("cid", strings[1]);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }catch (ClassNotFoundException e){
                        }

                    } else {
                        // Web links open PackageWebActivity and carry nextActivity plus the
                        // MainActivity extras, nested under bundleForMain, so that screen receives
                        // the same destination data this one had.
                        intent.setClass(mContext, PackageWebActivity.class);
                        bundle.putString("jump_url", linkUrl);
                        bundle.putString("fromType", "guideAds");
                        bundle.putString("nextActivity", nextActivity);

                        if (bundleForMain != null) {
                            bundle.putBundle("bundleForMain", bundleForMain);
                        }

                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mHandler != null){
            // Removing all pending messages stops a queued countdown tick from running after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private static class MyHandler extends Handler{

        /**
         * Taken from the WeakReference once, when the handler is constructed.
         */
        private final GuideAdsActivity mActivity;
        MyHandler(WeakReference<GuideAdsActivity> ref){
            mActivity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {

            // Ticks arriving after finish() are dropped, so an exit by tap or skip does not
            // trigger a second navigation.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (msg.what == 1) {
                    mActivity.recLen--;
                    if (mActivity.recLen > 0) {
                        // Trace from recLen 4: the ticks at 1, 2 and 3 seconds leave 3, 2 and 1
                        // and reschedule, and the tick at 4 seconds reaches 0 and opens the next
                        // activity.
                        sendEmptyMessageDelayed(1,1000);
                    }else {
                        Intent intent = new Intent(mActivity, mActivity.nextActivityClass);
                        if (mActivity.bundleForMain != null) {
                            intent.putExtras(mActivity.bundleForMain);
                        }
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }

                }
            }
        }
    }
}
