/*
 * Shows a draggable floating mini video player in a system overlay window that continues a video
 * from a given position. onCreate inflates the player, sizes it to half the screen width at 16:9
 * and adds it near the lower right. onStartCommand then reads the video id, start position and
 * share flag and loads the video, and the prepared callback seeks to that position. A tap on the
 * window, or the end of playback, reopens the full-screen activity with the current position and
 * stops the service. onDestroy then releases the player and removes the window.
 */
package com.valrira.MiddleAllSubStudy.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

/**
 * @TODO 小视频服务
 */

public class SmallVideoService extends Service {
    /**
     * Video id, resume position and share flag from the start intent; the id and flag are handed
     * back unchanged when the full-screen page is reopened, and the position is replaced by the
     * current one.
     */
    private String pl_id = "";
    private int videoPosition;
    private boolean canShare;
    /**
     * Touch position at ACTION_DOWN, with the status bar height removed from y; ACTION_UP compares
     * it with the latest position to tell a tap from a drag.
     */
    private float yDownInScreen;
    private float xDownInScreen;
    /**
     * Latest finger position in the same coordinates, updated on every move.
     */
    private float yInScreen;
    private float xInScreen;
    /**
     * Finger offset inside the window at ACTION_DOWN, subtracted while dragging so the window
     * keeps the same point under the finger.
     */
    private float xInView;
    private float yInView;
    private WindowManager.LayoutParams params;
    private WindowManager mWindowManager;
    private View contentView;
    private IjkVideoView videoview;
    private LinearLayout layoutProgress;
    private ImageView iv_close;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service can receive a null intent; with no video to play, the service
        // stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        pl_id = intent.getStringExtra("pl_id");
        videoPosition = intent.getIntExtra("video_position", 0);
        canShare = intent.getBooleanExtra("canShare", false);
        // videoview is set at this point because onCreate always runs before the first
        // onStartCommand.
        videoview.setVid(pl_id);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化View
        contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.small_video_layout, null);
        videoview = contentView.findViewById(R.id.videoview);
        layoutProgress = contentView.findViewById(R.id.layout_progress);
        iv_close = contentView.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSelf();
            }
        });

        videoview.setMediaBufferingIndicator(layoutProgress);
        videoview.setVideoLayout(0);
        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Resumes from the position handed over by the caller once the video is ready;
                // this is 0 when the extra is missing.
                videoview.seekTo(videoPosition);
            }
        });
        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                //播放结束时回到全屏页
                Intent intent = new Intent(SmallVideoService.this, VideoFullActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("pl_id", pl_id);
                mBundle.putInt("video_position", videoview.getCurrentPosition());
                mBundle.putBoolean("canShare", canShare);
                // True tells the full-screen page that playback ended; the tap path below sends
                // false with otherwise identical extras.
                mBundle.putBoolean("isComplete", true);
                intent.putExtras(mBundle);
                // Needed to start an activity from a service context, which has no task of its
                // own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stopping triggers onDestroy, which releases the player and removes the overlay.
                stopSelf();
            }
        });


        //声明布局
        mWindowManager = (WindowManager) MyApplication.getInstance().getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // A system overlay type, so the window floats above other apps and needs the overlay
        // permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        //不获取焦点，且窗口以外的触摸事件交给后面的窗口处理
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;//调整悬浮窗显示的停靠位置

        // setting size
        int screenWidth = ScreenUtils.getScreenWidth(this);
        params.width = screenWidth / 2;
        // Height keeps a 16:9 ratio, rounded up; on a 1080-pixel-wide screen the width is 540 and
        // the height is ceil(about 303.75) = 304.
        params.height = (int) Math.ceil(params.width / 1.7777778f);

        // With the width at half the screen, x = width - 15dp puts the right edge 15dp from the
        // screen's right edge; at density 3 that is 540 - 45 = 495.
        params.x = params.width - DensityUtil.dp2px(this, 15);
        // Solving for y: y + height = screen height - 55dp - status bar height.
        params.y = ScreenUtils.getScreenHeight(this) - params.height - DensityUtil.dp2px(this, 55) - ScreenUtils.getStatusHeight(this);
        mWindowManager.addView(contentView, params);


        //为了防止拖拽的时候误触发点击事件，在抬起时判断手指是否移动过
        //控件【触摸】监听
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // 获取相对View的坐标，即以此View左上角为原点
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();    //相对于整个屏幕的位置
                        yDownInScreen = event.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);    //这不包含顶部状态栏的高度
                        xInScreen = event.getRawX();
                        // Starting the latest position equal to the down position means a tap with
                        // no move events still matches on ACTION_UP.
                        yInScreen = event.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - ScreenUtils.getStatusHeight(SmallVideoService.this);

                        // 更新浮动窗口位置参数
                        params.x = (int) (xInScreen - xInView);
                        params.y = (int) (yInScreen - yInView);

                        // 手指移动的时候更新小悬浮窗的位置
                        mWindowManager.updateViewLayout(contentView, params);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // 如果手指离开屏幕时，判断为用户点击
                        if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                            Intent intent = new Intent(SmallVideoService.this, VideoFullActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("pl_id", pl_id);
                            mBundle.putInt("video_position", videoview.getCurrentPosition());
                            mBundle.putBoolean("canShare", canShare);
                            mBundle.putBoolean("isComplete", false);
                            intent.putExtras(mBundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            //关闭小视频弹窗服务
                            stopSelf();
                        }
                        break;
                    }
                }
                // Returning true consumes every event, so the rest of the gesture keeps arriving
                // after ACTION_DOWN.
                return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        if (mWindowManager != null && contentView != null) {
            if (videoview != null) {
                // The player is released before its window is removed; the null checks cover a
                // destroy before onCreate set these fields.
                videoview.release(true);
            }
            mWindowManager.removeView(contentView);
        }
        super.onDestroy();
    }
}
