/*
 * Static helpers that share a web link, an image or a mini program card to WeChat, QQ or Weibo
 * through the Umeng share SDK. Each entry point first stores the application context and checks
 * that the target client is installed and supported. If a check fails, it broadcasts Event(false)
 * on the app EventBus, shows a toast and returns before building any media. Otherwise it builds
 * the media and starts a ShareAction wired to the one static shareListener. That listener reports
 * the outcome through further Event broadcasts and can post a share log to the backend first.
 * Because mContext is a single static field, callbacks from overlapping shares all use the context
 * of the share that started last.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import retrofit2.Call;

/**
 * 类说明：分享常用类型
 */
public class ShareUtil {
    /**
     * Holds the application context from the most recent share call. The shared listener uses it for toasts
     * and ValueStore, so it always refers to the share that started last.
     */
    private static Context mContext;
    /**
     * Shares a web card. shareFlag 0 sends it to WeChat moments (WEIXIN_CIRCLE); any other value,
     * not only 1, sends it to a chat session.
     */
    public static void shareToWeChat(Activity context,String title, String content, String targetUrl, String imgUrl,int shareFlag,int imgFlag) {
        // Stored before the checks, because the check toasts and the later listener callbacks both
        // read mContext.
        mContext=context.getApplicationContext();
        // The install check runs before the support check. Either failure broadcasts false, so
        // code waiting on the share event still gets an outcome.
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;
        }
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty imgUrl gives a card without a thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(context, imgUrl);
            web.setThumb(image);
        }
        //0 朋友圈，1 微信 SESSION WEIXIN_CIRCLE
        if(shareFlag == 0){
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }else{
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Shares an image to WeChat moments (shareFlag 0) or a chat session (any other value). The
     * source is picked in this order: non-empty fileUrl, then an existing file, then bytes, then
     * bitmap, then resId. Example: with fileUrl "" and an existing file, the file is used even
     * when a bitmap is also passed.
     */
    public static void sharePicToWeChat(Activity context,String fileUrl,File file,int resId,Bitmap bitmap,byte[] bytes,int shareFlag,int imgFlag) {
        mContext=context.getApplicationContext();
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;
        }
        UMImage image,thumbImage;
        if(!TextUtils.isEmpty(fileUrl)){
            //本地或远程文件
            image=new UMImage(context,fileUrl);
            // The thumbnail is a second UMImage built from the same source and attached to the
            // main image.
            thumbImage=new UMImage(context,fileUrl);
        }else if(file!=null&&file.exists()){
            //本地文件
            image=new UMImage(context,file);
            thumbImage=new UMImage(context,file);
        }else if(bytes!=null){
            image=new UMImage(context,bytes);
            thumbImage=new UMImage(context,bytes);
        }else if(bitmap!=null){
            image=new UMImage(context,bitmap);
            thumbImage=new UMImage(context,bitmap);
        }else{
            // Reached when every other source is absent, so resId is used whatever its value.
            image=new UMImage(context,resId);
            thumbImage=new UMImage(context,resId);
        }
        image.setThumb(thumbImage);
        if (shareFlag == 0) {
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Shares a mini program card to a WeChat chat session only; no flag selects moments. The
     * thumbnail is built from miniProgramImage with no empty check, unlike the web-card methods.
     */
    public static void shareMiniProgramToWeChat(Activity context, String miniProgramPath, String miniProgramTitle,String miniProgramDescription, String miniProgramLink, String miniProgramImage) {
        mContext=context.getApplicationContext();
        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            return;
        } else if (!UMShareAPI.get(context).isSupport(context, SHARE_MEDIA.WEIXIN)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
            return;
        }
        UMMin umMini = new UMMin(miniProgramLink);
        umMini.setThumb(new UMImage(context, miniProgramImage));
        umMini.setTitle(miniProgramTitle);
        umMini.setDescription(miniProgramDescription);
        umMini.setPath(miniProgramPath);
        // The user name is a fixed literal, not a parameter, so every call shares the same mini
        // program.
        umMini.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMini)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Follows shareToWeChat but targets QQ: shareFlag 0 sends to QZONE and any other value to QQ
     * chat. The check toasts use the passed activity through Toast.makeText instead of ToastUtils
     * with mContext.
     */
    public static void shareToQQ(Activity context,String title, String content, String targetUrl, String imgUrl,int shareFlag,int imgFlag) {
        mContext=context.getApplicationContext();
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
            return;
        } else if (!mShareAPI.isSupport(context, SHARE_MEDIA.QQ)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setDescription(content);
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(context, imgUrl);
            web.setThumb(image);
        }
        if (shareFlag == 0) { //qq空间
            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Uses the same source priority as sharePicToWeChat, with shareFlag 0 sending to QZONE and any
     * other value to QQ.
     */
    public static void sharePicToQQ(Activity context,String fileUrl,File file,int resId,Bitmap bitmap,byte[] bytes,int shareFlag,int imgFlag) {
        mContext=context.getApplicationContext();
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        if (!mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
            return;
        } else if (!mShareAPI.isSupport(context, SHARE_MEDIA.QQ)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMImage image,thumbImage;
        if(!TextUtils.isEmpty(fileUrl)){
            //本地或远程文件
            image=new UMImage(context,fileUrl);
            thumbImage=new UMImage(context,fileUrl);
        }else if(file!=null&&file.exists()){
            //本地文件
            image=new UMImage(context,file);
            thumbImage=new UMImage(context,file);
        }else if(bytes!=null){
            image=new UMImage(context,bytes);
            thumbImage=new UMImage(context,bytes);
        }else if(bitmap!=null){
            image=new UMImage(context,bitmap);
            thumbImage=new UMImage(context,bitmap);
        }else{
            image=new UMImage(context,resId);
            thumbImage=new UMImage(context,resId);
        }
        image.setThumb(thumbImage);
        if (shareFlag == 0) { //qq空间
            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Weibo has a single target (SINA), so there is no shareFlag.
     */
    public static void shareToWeiBo(Activity context,String title, String content, String targetUrl, String imgUrl,int imgFlag) {
        mContext=context.getApplicationContext();
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        if (!mShareAPI.isInstall(context, SHARE_MEDIA.SINA)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先安装微博应用", Toast.LENGTH_SHORT).show();
            return;
        } else if (!mShareAPI.isSupport(context, SHARE_MEDIA.SINA)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先更新微博应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setDescription(content);
        if (!TextUtils.isEmpty(imgUrl)) {
            UMImage image = new UMImage(context, imgUrl);
            web.setThumb(image);
        }
        new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Uses the same image source priority as the other picture methods, sent only to SINA.
     */
    public static void sharePicToWeibo(Activity context,String fileUrl,File file,int resId,Bitmap bitmap,byte[] bytes,int imgFlag) {
        mContext=context.getApplicationContext();
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        if (!mShareAPI.isInstall(context, SHARE_MEDIA.SINA)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先安装微博应用", Toast.LENGTH_SHORT).show();
            return;
        } else if (!mShareAPI.isSupport(context, SHARE_MEDIA.SINA)) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(context, "请先更新微博应用", Toast.LENGTH_SHORT).show();
            return;
        }
        UMImage image,thumbImage;
        if(!TextUtils.isEmpty(fileUrl)){
            //本地或远程文件
            image=new UMImage(context,fileUrl);
            thumbImage=new UMImage(context,fileUrl);
        }else if(file!=null&&file.exists()){
            //本地文件
            image=new UMImage(context,file);
            thumbImage=new UMImage(context,file);
        }else if(bytes!=null){
            image=new UMImage(context,bytes);
            thumbImage=new UMImage(context,bytes);
        }else if(bitmap!=null){
            image=new UMImage(context,bitmap);
            thumbImage=new UMImage(context,bitmap);
        }else{
            image=new UMImage(context,resId);
            thumbImage=new UMImage(context,resId);
        }
        image.setThumb(thumbImage);
        new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One instance serves every share. It reads mContext when a callback fires, not when the share
     * starts.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            // A stored share id of 0, which is also the default when none is stored, skips the
            // backend log and goes straight to the success broadcast.
            int shareId=(int) ValueStore.get(mContext, "APP_SHARE_KEY", 0);
            if (shareId != 0) {
                // Every method here shares only to these five platforms, so shares started here
                // always set platform to a name.
                String platform="";
                if (share_media.equals(SHARE_MEDIA.SINA)) {
                    platform = "weibo";
                } else if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                    platform = "qq";
                } else if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    platform = "weixin";
                }
                //请求后台记录 平台，分享成功通知界面刷新
                Call<BaseResponse> call=RetrofitClient.getAPIService().postShareLog(platform, shareId);
                // Success and error both broadcast true. The share itself has already succeeded,
                // and the log request's result does not change that outcome.
                call.enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Log.i("ShareUtil","post分享成功");
                        EventBus.getBus().broadcastEvent(new Event<Boolean>(true));
                    }

                    @Override
                    public void onError(int code, String errorInfo) {
                        EventBus.getBus().broadcastEvent(new Event<Boolean>(true));
                        Log.i("ShareUtil","post分享失败");
                    }
                });
            } else {
                // With no share id, success is broadcast at once and no request is made.
                EventBus.getBus().broadcastEvent(new Event<Boolean>(true));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Errors and cancels both broadcast false, the same signal the failed client checks
            // send.
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            EventBus.getBus().broadcastEvent(new Event<Boolean>(false));
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
