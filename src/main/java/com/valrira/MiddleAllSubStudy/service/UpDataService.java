/*
 * Downloads an update APK on the IntentService worker thread, showing progress in a notification,
 * then clears the cache and opens the installer. A static state shared by all instances records
 * whether a download is idle, running or finished. onStart checks that state on the main thread to
 * refuse a second download, install an already finished file, or queue the intent for
 * onHandleIntent. A failed download puts the state back to idle so a later start retries.
 */
package com.valrira.MiddleAllSubStudy.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.cache.CacheManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @TODO 应用自更新服务
 */

public class UpDataService extends IntentService {

    /**
     * Values of the shared state; onCreate resets it to the prepare value for every new service
     * instance.
     */
    public static final int STATE_PREPARE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNFINISH = 2;
    private static final int NOTIFICATION_ID = 31415926;
    /**
     * Target path of the current download, set in onHandleIntent and reused by the finished branch
     * of onStart.
     */
    private String filePath;

    private static int state;


    public UpDataService() {
        super("UpDataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        state = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // IntentService's onStartCommand hands each intent to onStart, so the filtering below
        // applies to every start request.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // While a download runs, the new intent is dropped rather than queued.
        if (state == STATE_DOWNLOADING) {
            Toast.makeText(this, "更新已在进行，请稍后", Toast.LENGTH_SHORT).show();
        } else if (state == STATE_DOWNFINISH) {
            //安装操作
            File file = new File(filePath);
            ApkUtils.installApk(this, file);
        } else {
            // Only this branch queues the intent for the worker thread.
            super.onStart(intent, startId);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //异步线程
        Log.e("TAG", "onHandleIntent");
        // Set on the worker thread before any network work, so starts arriving meanwhile are
        // refused.
        state = STATE_DOWNLOADING;
        String versionName = intent.getStringExtra("versionName");
        String apkurl = intent.getStringExtra("apkUrl");
        Log.e("TAG", "arkurl" + apkurl);


        String fileName = null;
        // String.replace swaps every dot, so version 2.1.0 yields MiddleAllSubStudy_2_1_0.apk; a
        // null versionName throws here, is caught, and the name becomes
        // MiddleAllSubStudy_null.apk.
        try {
            fileName = versionName.replace(".", "_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        fileName = "MiddleAllSubStudy_" + fileName + ".apk";
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;

        NotificationCompat.Builder notiBuilder = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        boolean success = false;

        NotificationManager m = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Ongoing keeps the user from dismissing the notification while the download runs.
        notiBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle("MiddleAllSubStudy正在下载...")
                .setContentText("已下载0%")
                .setOngoing(true);
        m.notify(UpDataService.NOTIFICATION_ID, notiBuilder.build());

        try {
            // The file is opened before connecting, so it is created or truncated even when the
            // request fails.
            bos = new BufferedOutputStream(new FileOutputStream(new File(filePath)));
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(apkurl).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            // Only a 200 response is written; any other code leaves success false.
            if (httpURLConnection.getResponseCode() == 200) {
                // getContentLength returns -1 when the server sends no length; the totle > 0 check
                // below then skips progress updates.
                int totle = httpURLConnection.getContentLength();
                int current = 0;
                int temp = 0;
                bis = new BufferedInputStream(httpURLConnection.getInputStream());
                byte[] data = new byte[8 * 1024];
                int length = -1;
                while ((length = bis.read(data)) != -1) {
                    current = current + length;
                    bos.write(data, 0, length);
                    bos.flush();
                    // Float division gives whole percent steps: with 2,000,000 bytes total, 8,192
                    // bytes give 0 and 20,480 give 1; the notification is reposted only when this
                    // value changes, so at most about 100 times.
                    int percent = (int) (((float) current) / totle * 100);
                    if (totle > 0 && percent != temp) {
                        notiBuilder.setProgress(100, percent, false);
                        notiBuilder.setContentText("已下载 " + percent + " %");
                        temp = percent;
                        m.notify(UpDataService.NOTIFICATION_ID, notiBuilder.build());
                    }
                }
                // Reached only after the stream ends normally; an exception skips it, and the
                // finally block still closes both streams.
                success = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!success) {
            // Failure returns the state to idle so a later start queues a fresh download.
            state = STATE_PREPARE;
            return;
        }
        state = STATE_DOWNFINISH;
        // Toast 需要在主线程显示
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UpDataService.this, "下载完成", Toast.LENGTH_SHORT).show();
            }
        });
        notiBuilder.setContentTitle("下载完成");
        notiBuilder.setContentText("已经下载100%");
        // Auto cancel lets a tap dismiss the finished notification; onDestroy also cancels it by
        // id.
        notiBuilder.setAutoCancel(true);
        // 下载完毕后，变更通知形式
        m.notify(UpDataService.NOTIFICATION_ID, notiBuilder.build());
        // 清空缓存
        CacheManager.clearAllCache(this);
        // 启动安装界面
        File file = new File(filePath);
        ApkUtils.installApk(this, file);
        // Stopping runs onDestroy, which cancels the notification and logs the shutdown.
        this.stopSelf();
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(UpDataService.NOTIFICATION_ID);
        Log.e("TAG", "更新服务关闭");
        super.onDestroy();
    }
}
