/*
 * A full-screen video player screen built on PolyvVideoView, with a danmu overlay fragment and a
 * custom MediaController. initData reads the launch extras. If no pl_id was passed, it looks one
 * up from vid through the API. initVideoView and judgeNet then load the video at a bitrate chosen
 * from the network type, or show the completion overlay if the video was already finished. The
 * view's gesture callbacks seek, change brightness and change volume, and they share the
 * fastForwardPos field between the start, middle and end calls of one swipe. The controller's
 * callbacks switch between a 16:9 portrait box and a full landscape layout, open the share dialog,
 * or hand playback to SmallVideoService. The pending seek in videoPosition is applied once in
 * onPrepared.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.VideoInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.fragment.PolyvPlayerDanmuFragment;
import com.valrira.MiddleAllSubStudy.service.SmallVideoService;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.MediaController;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.ServiceUtils;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import butterknife.BindView;
import retrofit2.Call;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 全屏播放页面
 */
public class VideoFullActivity extends BaseActivity implements MediaController.OnShareListener, MediaController.OnSmallWindowListener, EventObserver<Boolean> {

    /**
     * Request code for the network-settings screen opened from judgeNet; onActivityResult matches
     * it and loads the video again.
     */
    private static final int RESULT_NET = 38;

    /**
     * Description text sent with every share target in showshareWindow.
     */
    public static final String SHARE_DESC = "我正在#初中全科学习#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";


    @BindView(R.id.polyv_player_mediaController)
    MediaController polyvPlayerMediaController;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoview)
    PolyvVideoView videoview;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.iv_share_afterPlay)
    ImageView ivShareAfterPlay;
    @BindView(R.id.rl_afterPlay)
    RelativeLayout rlAfterPlay;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_value)
    TextView tvValue;
    /**
     * Overlay that shows the current gesture (seek, brightness or volume) with its type in tvType
     * and its value in tvValue; it is visible from a gesture's start call until its end call.
     */
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;

    //屏幕的宽、竖屏适应时高度
    private int width;             //屏幕的宽
    private int adjusted_h;        //根据比例换算的竖屏高度
    /**
     * Null when the launch extras turn danmu off, because addFragment is then never called; every
     * use below checks for null first.
     */
    private PolyvPlayerDanmuFragment danmuFragment;
    /**
     * Created and enabled in initView and disabled in onDestroy; it re-applies sensor landscape
     * only while the configuration is already landscape.
     */
    private OrientationEventListener mOrientationEventListener;
    //适配的屏幕方向
    private int orientationFlag;
    //原来的方向
    private int lastOrientation;
    //正在播放的vid
    private String pl_id;
    //网络状态改变监听
    private NetWorkStateChangeReceiver netChangeReceiver;
    private String shareId;
    private String title;
    private String picUrl;
    /**
     * Only used to fetch pl_id from the server when the launch extras carry no pl_id.
     */
    private String vid;
    private boolean canShare = true; //是否可分享
    private AlertDialog shareBuilder;   //分享对话框
    /**
     * 0 means no seek swipe is in progress. The next start call then captures the current play
     * position, and each end call resets this back to 0.
     */
    private int fastForwardPos = 0;   //快进进度
    private boolean isLandscape = false;  //是否横屏
    /**
     * -1 means no pending seek. onPrepared seeks here once and resets it to -1; an online replay
     * resets it before loading again.
     */
    private int videoPosition = -1;    //视频当前播放位置
    /**
     * When true, initVideoView stops playback and shows the completion overlay instead of loading
     * the video.
     */
    private boolean isComplete;    //是否已播放完成
    private boolean canShowDanmu = true;  //能否显示弹幕
    /**
     * Lets judgeNet play the local copy when there is no network; the other network branches
     * ignore it.
     */
    private boolean isFromLocal;  //是否从本地进入
    /**
     * Defaults to true when the extra is absent; it is passed to the controller in initData.
     */
    private boolean canSelectBitrate;
    /**
     * pl_id is appended to this prefix to build the link for every share target.
     */
    private String SHARE_URL = "http://mobile.videoshare.example/#index?video_id=";//分享的Url地址

    @Override
    public int getLayoutId() {
        // Layout that holds all the @BindView views above; BaseActivity is assumed to inflate it
        // before initView runs.
        return R.layout.activity_videofull;
    }

    @Override
    public void initView() {
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        // Keeps the display awake for as long as this window is shown, so the screen does not
        // sleep during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered for Boolean events, which update() handles; it is unregistered in onDestroy.
        EventBus.getBus().register(this, Boolean.class);    //注册activity通信

        /*获取当前的屏幕方向*/
        mOrientationEventListener = new OrientationEventListener(mContext) {
            // Sensor angles from 46 to 134 degrees pick reverse landscape, and 226 to 314 pick
            // landscape; other angles keep the previous flag. The request is only re-issued when
            // the screen is already landscape and the flag differs from lastOrientation, so the
            // sensor never moves the player out of portrait.
            @Override
            public void onOrientationChanged(int orientation) {
                //根据orientation进行屏幕方向判断，orientationFlag表示设定的方向
                if (orientation > 45 && orientation < 135) {
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                //判断当前是否为横屏
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (lastOrientation != orientationFlag) {
                        lastOrientation = orientationFlag;
                        //主动设置屏幕旋转方向
                        setRequestedOrientation(orientationFlag);
                    }
                }
            }
        };
        // Starts sensor callbacks at once, so orientationFlag follows the device before the user
        // first taps full screen.
        mOrientationEventListener.enable();

        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Point point = new Point();
        display.getSize(point);
        width = point.x;  // 屏幕宽（像素，如：480px）
        int adjusted_w = point.x;
        // The portrait height is width divided by 16/9, rounded up. For example, width 1080 gives
        // 1080 / 1.7777778 = 607.5, which ceil turns into 608. The result is kept in adjusted_h so
        // that changeToPortrait can restore it later.
        int adapted_w = 16;
        int adapted_h = 9;
        //竖屏时按16:9计算高度
        adjusted_h = (int) Math.ceil(adjusted_w / ((float) adapted_w / adapted_h));
        // Pushes the controller down by half the status-bar height in portrait; changeToLandscape
        // sets this to 0 and changeToPortrait restores it.
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusHeight(mContext) / 2, 0, 0);
        videoview.getLayoutParams().height = adjusted_h;
        // The player shows and hides layoutProgress itself while buffering; the replay button also
        // shows it by hand.
        videoview.setMediaBufferingIndicator(layoutProgress);
        // Turns on touch gesture detection; the swipe, up/down and click listeners below get no
        // callbacks without it.
        videoview.setNeedGestureDetector(true);
    }

    @Override
    public void bindListener() {
        //返回键
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 设置视频控制区域的手势确认监听器（手势形式：向左滑动）
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            // One swipe gives a start call, any number of move calls and an end call. Every call
            // that is not the end call moves the target back 5 s. For example, starting at 60000
            // ms, three such calls give 45000 ms, which is shown as 45 s of the total. Only the
            // end call performs the seek.
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0) {
                        fastForwardPos = videoview.getCurrentPosition();
                    }
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(fastForwardPos);
                    if (danmuFragment != null) {
                        danmuFragment.seekTo();
                    }
                    //播放结束后拖动进度则重新播放
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null) {
                            danmuFragment.resume();
                        }
                    }
                    // Clears the target so that the next swipe starts from the live position
                    // instead of from this one.
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos - 5 * 1000;
                    tvType.setText("快退");
                    // Clamps at the start of the video so the target never goes negative.
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" +
                            DateUtils.generateTime(videoview.getDuration() / 1000) );
                }
            }
        });
        // 设置视频控制区域的手势确认监听器（手势形式：向右滑动）
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Mirror of the left swipe: each non-end call adds 5 s, clamped to the duration.
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0) {
                        fastForwardPos = videoview.getCurrentPosition();
                    }
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    // A target at the very end backs off 5 s before seeking. For example, with a
                    // 300000 ms video clamped to 300000, the seek goes to 295000.
                    if (fastForwardPos == videoview.getDuration()) {
                        fastForwardPos = videoview.getDuration() - 5 * 1000;
                    }
                    videoview.seekTo(fastForwardPos);
                    if (danmuFragment != null) {
                        danmuFragment.seekTo();
                    }
                    //播放结束后拖动进度则重新播放
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        if (danmuFragment != null) {
                            danmuFragment.resume();
                        }
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos + 5 * 1000;
                    tvType.setText("快进");
                    if (fastForwardPos > videoview.getDuration()) {
                        fastForwardPos = videoview.getDuration();
                    }
                    tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" +
                            DateUtils.generateTime(videoview.getDuration() / 1000) );
                }
            }
        });
        // 左侧上滑
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each callback adds 5 to the player's current brightness percentage, capped at
                // 100, and applies it at once, so a longer swipe steps further.
                int brightness = videoview.getBrightness(VideoFullActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                videoview.setBrightness(VideoFullActivity.this, brightness);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 左侧下滑
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each callback lowers brightness by 5, with a floor of 0.
                int brightness = videoview.getBrightness(VideoFullActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                videoview.setBrightness(VideoFullActivity.this, brightness);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // 右侧上滑
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each callback changes the volume by 10 and clamps it into 0 to 100; the
                // right-down handler below lowers it the same way.
                int volume = videoview.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //右侧下滑
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                if (start) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int volume = videoview.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        //点击手势
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean start, boolean end) {
                // A single tap shows or hides the controller, the same as tapping rlContainer.
                polyvPlayerMediaController.toggleVisiblity(true);
            }
        });
        // 视频准备完成时，初始化控制栏，恢复播放速度和位置
        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The controller's views and saved speed can only be set once the player has a
                // prepared video.
                polyvPlayerMediaController.preparedView();
                polyvPlayerMediaController.setLastSpeed();//设置上次播放的速度
                // If the floating-window service started by openSmallVideoWindow is still running,
                // it is stopped so that it does not keep playing alongside this screen.
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }
                //位置恢复
                if (videoPosition != -1) {
                    videoview.seekTo(videoPosition);
                    videoPosition = -1;
                }
            }
        });
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                // When playback starts, the danmu frame's height is set to the player's current
                // height before the danmu starts.
                if (danmuFragment!=null){
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
                    params.height = videoview.getHeight();
                    danmuFragment.start();
                }
            }
        });
        // 设置播放信息监听器
        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    // Keeps the danmu in step with playback by pausing it while the player buffers
                    // and resuming it afterwards.
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:// 视频缓冲开始，暂停弹幕
                        if (danmuFragment != null)
                            danmuFragment.pause(false);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:// 视频缓冲结束，继续弹幕
                        if (danmuFragment != null)
                            danmuFragment.resume(false);
                        break;
                }
                // The event is reported as handled for every info code, including those the switch
                // ignores.
                return true;
            }
        });
        // 视频播放完成时，暂停弹幕，显示播放完成后的界面
        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // The danmu is paused before the completion overlay with replay and share appears.
                if (danmuFragment != null)
                    danmuFragment.pause();
                afterVideoComplete();
            }
        });
        // 视频播放完成后 重播按钮
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress spinner at once, and drops any pending seek so the replay
                // starts from the beginning.
                layoutProgress.setVisibility(View.VISIBLE);
                // Online videos go back through judgeNet so the network rules and bitrate apply
                // again; local videos reload directly and hide the overlay themselves.
                if (!videoview.isLocalPlay()) {
                    videoPosition = -1;
                    judgeNet();
                } else {
                    videoPosition = -1;
                    if (danmuFragment != null) {
                        danmuFragment.setVid(pl_id, videoview);
                    }
                    videoview.setVid(pl_id);
                    rlAfterPlay.setVisibility(View.GONE);
                }
            }
        });
        //视频播放完成后 分享按钮
        ivShareAfterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshareWindow();
            }
        });

        //监听屏幕横竖屏方向
        polyvPlayerMediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            // The controller's onPortrait callback, fired while the screen is in portrait,
            // switches the player to landscape, and onLandscape switches it back to portrait.
            @Override
            public void onPortrait() {
                changeToLandscape();
            }

            @Override
            public void onLandscape() {
                changeToPortrait();
            }
        });
        //点击播放区域，显示/隐藏控制条
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                polyvPlayerMediaController.toggleVisiblity(true);
            }
        });

        polyvPlayerMediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void backclick() {
               // Routes the controller's back button through onBackPressed, so in landscape it
               // first returns to portrait.
               VideoFullActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Rebitrates the video on network changes for this activity's whole life; it is
        // unregistered in onDestroy.
        netChangeReceiver = new NetWorkStateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, intentFilter);
        // Stored here and removed in onDestroy, so the key is only present while this screen
        // exists.
        ValueStore.put(this, "APP_SHARE_KEY", 3);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // All extras are optional. Missing strings stay null, the booleans fall back to
                // the defaults shown, and video_position falls back to -1, meaning no pending
                // seek.
                pl_id = bundle.getString("pl_id");
                vid = bundle.getString("vid");
                shareId = bundle.getString("shareId");
                title = bundle.getString("title");
                picUrl = bundle.getString("picUrl");
                canShare = bundle.getBoolean("canShare", true);
                canSelectBitrate=bundle.getBoolean("canSelectBitrate",true);
                videoPosition = bundle.getInt("video_position", -1);
                isComplete = bundle.getBoolean("isComplete", false);
                canShowDanmu = bundle.getBoolean("canShowDanmu", true);
                isFromLocal = bundle.getBoolean("isFromLocal", false);
            }
        }
        // Without a share listener the controller's share action has nothing to call; the
        // completion overlay hides its share button separately in afterVideoComplete.
        if (canShare) {
            polyvPlayerMediaController.setOnShareListener(this);
        }
        polyvPlayerMediaController.setOnSmallWindowListener(this);
        polyvPlayerMediaController.setCanSelectBitrate(canSelectBitrate);
        videoview.setMediaController(polyvPlayerMediaController);
        if (canShowDanmu) {
            // The fragment must exist before it is handed to the controller; otherwise the
            // controller would receive null.
            addFragment();
            polyvPlayerMediaController.setDanmuFragment(danmuFragment);
        }
        polyvPlayerMediaController.setCanShowDanmu(canShowDanmu);
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);
        //获取pl_id
        if (!TextUtils.isEmpty(pl_id)) {
            // A pl_id passed in skips the server lookup; otherwise getPlid fetches it and then
            // calls initVideoView itself.
            initVideoView();
        } else {
            getPlid();
        }

    }

    private void addFragment() {
        // Added under the tag "danmuFragment" into fl_danmu, which the layout stacks over the
        // video.
        danmuFragment = new PolyvPlayerDanmuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trasaction = fragmentManager.beginTransaction();
        trasaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        trasaction.commit();
    }

    /**
     * 点击全屏调用的方法
     * 切换播放器为全屏
     */
    public void changeToLandscape() {
        // The padding is removed in landscape; portrait restores it in changeToPortrait.
        polyvPlayerMediaController.setPadding(0, 0, 0, 0);
        // Records the requested orientation so the sensor listener does not re-request it.
        // orientationFlag starts at 0, which equals SCREEN_ORIENTATION_LANDSCAPE, so the first
        // switch works before any sensor reading.
        lastOrientation = orientationFlag;
        setRequestedOrientation(lastOrientation);
        // Flips rather than sets the flag; onBackPressed and showshareWindow read it to choose the
        // landscape behaviour.
        isLandscape = !isLandscape;
        polyvPlayerMediaController.changeToLandScape(title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoview.getLayoutParams();
        // The video and the danmu frame both fill the parent in landscape.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
        layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * 切换播放器为竖屏
     */
    public void changeToPortrait() {
        polyvPlayerMediaController.setPadding(0, ScreenUtils.getStatusHeight(mContext) / 2, 0, 0);
        // Locks the screen to portrait, which also stops the sensor listener from re-applying
        // landscape, since it only acts while the configuration is landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = !isLandscape;
        polyvPlayerMediaController.changeToPortrait("");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoview.getLayoutParams();
        // Restores the size measured in initView: full screen width by the 16:9 height, with the
        // danmu frame matching that height.
        layoutParams.width = width;
        layoutParams.height = adjusted_h;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flDanmu.getLayoutParams();
        layoutParams2.height = adjusted_h;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on each rotation to rebuild the controller for the new shape, and then makes the
        // status bar transparent.
        polyvPlayerMediaController.resetControllerLayout();
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
    }

    /*初始化视频*/
    public void initVideoView() {
        // An already finished video is stopped and shows the completion overlay instead of the
        // player, with the spinner hidden.
        if (!isComplete) {
            judgeNet();
        } else {            //如果已播放完成则不再初始化视频
            videoview.stopPlayback();
            layoutProgress.setVisibility(View.GONE);
            afterVideoComplete();
        }
    }

    /**
     * 判断当前网络
     */
    private void judgeNet() {
        // Chooses how to load pl_id from the network type. Wi-Fi loads it at once at the ziDong
        // bitrate. No network plays only a local copy, and only when isFromLocal. Any other type
        // plays at liuChang only if the CARD_NET_SWITCH setting allows it; otherwise a dialog
        // offers the settings screen.
        int state = NetworkUtil.GetNetype(this);
        // Read from the login library's cache; it decides the mobile-data branch below.
        boolean isCardNetAccept = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        switch (state) {
            case NetworkUtil.NETTYPE_WIFI: //wifi
                if (danmuFragment != null) {
                    danmuFragment.setVid(pl_id, videoview);
                }
                // The danmu is bound to the same pl_id before the video itself is loaded.
                videoview.setVid(pl_id, PolyvBitRate.ziDong.getNum());
                rlAfterPlay.setVisibility(View.GONE);
                break;
            case NetworkUtil.NETTYPE_NONE:
                // The toast below is shown in this branch even when the local copy starts playing.
                if (isFromLocal) {
                    if (danmuFragment != null) {
                        danmuFragment.setVid(pl_id, videoview); //本地如果网络断开的话，播放离线资源
                    }
                    videoview.setVid(pl_id, true);
                }
                Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
            default: //mobile
                if (isCardNetAccept) {
                    if (danmuFragment != null) {
                        danmuFragment.setVid(pl_id, videoview);
                    }
                    videoview.setVid(pl_id, PolyvBitRate.liuChang.getNum());
                    rlAfterPlay.setVisibility(View.GONE);
                    Toast.makeText(this, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    new MyDailogBuilder(VideoFullActivity.this).setTitle("提示").setContent("当前无wifi，是否允许用流量播放")
                            .addCancelBtn().addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog alertDialog) {
                            Intent intent = new Intent(VideoFullActivity.this, SettingActivity.class);
                            // Opened for a result, so onActivityResult calls initVideoView again
                            // when the user comes back, whatever they chose.
                            startActivityForResult(intent, RESULT_NET);
                            alertDialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }
    }

    /**
     * 显示分享弹框
     */
    private void showshareWindow() {
        Window window;
        // Portrait shows a full-width sheet at the bottom of the screen. Landscape shows a side
        // panel on the right without background dimming, so the video stays visible.
        if (!isLandscape) {
            shareBuilder = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            window = shareBuilder.getWindow();
            // show() runs before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a layout set earlier.
            shareBuilder.show();
            window.setContentView(R.layout.alertdialog_share);
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = d.getWidth(); // 设置宽度
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        } else {
            shareBuilder = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            window = shareBuilder.getWindow();
            shareBuilder.show();
            window.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The panel height is set from ScreenUtils.getScreenWidth.
            lp.height = ScreenUtils.getScreenWidth(mContext); // 高度设为屏幕宽度
            lp.dimAmount = 0f;  // 去背景灰度值
            window.setAttributes(lp);
            window.setGravity(Gravity.RIGHT);
        }
        LinearLayout layout_wechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layout_moment = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layout_qq = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layout_qzone = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layout_sina = (LinearLayout) window.findViewById(R.id.layout_weibo);
        layout_wechat.setOnClickListener(new View.OnClickListener() { //分享到微信好友
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                // Each target shows the loading window, shares title, SHARE_DESC, the link for
                // pl_id and picUrl, and closes the dialog. The loading window is later hidden by
                // update() or onPause.
                ShareUtil.shareToWeChat(VideoFullActivity.this, title, SHARE_DESC, SHARE_URL + pl_id, picUrl, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layout_moment.setOnClickListener(new View.OnClickListener() {    //分享到微信朋友圈
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoFullActivity.this, title, SHARE_DESC, SHARE_URL + pl_id, picUrl, 0, 5);
                shareBuilder.dismiss();
            }
        });
        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override   //分享到qq好友
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoFullActivity.this, title, SHARE_DESC, SHARE_URL + pl_id, picUrl, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layout_qzone.setOnClickListener(new View.OnClickListener() {//分享到qq空间
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoFullActivity.this, title, SHARE_DESC, SHARE_URL + pl_id, picUrl, 0, 5);
                shareBuilder.dismiss();
            }
        });
        layout_sina.setOnClickListener(new View.OnClickListener() {//分享到微博
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(VideoFullActivity.this, title, SHARE_DESC, SHARE_URL + pl_id, picUrl, 5);
                shareBuilder.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in initView and initData: the network receiver, the event
        // bus, the orientation sensor and the stored share key.
        unregisterReceiver(netChangeReceiver);
        EventBus.getBus().unRegister(this);
        mOrientationEventListener.disable();
        ValueStore.remove(this, "APP_SHARE_KEY");
        if (videoview != null) {
            // onBackPressed may already have released the player before destruction; this call
            // runs again regardless.
            videoview.release(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; only from portrait does it leave the screen
        // and release the player.
        if (isLandscape) {
            changeToPortrait();
        } else {
            super.onBackPressed();
            if (videoview != null) {
                videoview.release(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Resumes only a player that onPause left paused, so a video that is completed or was
        // never started stays as it is.
        if (videoview.isPauseState()) {
            videoview.start();
            if (danmuFragment != null)
                danmuFragment.resume();
        }
        MobclickAgent.onPageStart("全屏播放页面"); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides any loading window left from a share, and pauses the video together with the
        // danmu.
        hideLoadWindow();
        videoview.pause();
        if (danmuFragment != null) {
            danmuFragment.pause();
        }
        MobclickAgent.onPageEnd("全屏播放页面");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share SDK first, so share callbacks arrive whatever the
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_NET) {
            //从设置页返回后重新初始化视频
            initVideoView();
        }
        // Request code 5002 is the overlay-permission screen started by onSmallWindow; the
        // permission is checked again here because the result code does not carry it.
        if (requestCode == 5002 && Build.VERSION.SDK_INT >= 23) {     //悬浮窗授权界面跳转回来
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, "权限授予成功！", Toast.LENGTH_SHORT)
                        .show();
                openSmallVideoWindow(); //开启悬浮窗
            }
        }
    }

    /**
     * 分享
     */
    @Override
    public void onShare() {
        showshareWindow();
    }

    /*打开小窗口*/
    @Override
    public void onSmallWindow() {
        // From API 23 the floating window needs the draw-over-apps permission. Below API 23 the
        // window opens directly.
        if (Build.VERSION.SDK_INT >= 23) {   //android 6.0
            if (Settings.canDrawOverlays(this)) { // 6.0 版本已经授予权限
                openSmallVideoWindow();
            } else { // 没有权限 去开启
                try {
                    new MyDailogBuilder(mContext).setTitle("温馨提示").setContent("浮窗权限被拒绝，请前往设置页面手动为初中全科学习开启浮窗权限。")
                            .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                                @Override
                                public void confirmBtnOnClick(android.app.AlertDialog dialog) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                    startActivityForResult(intent, 5002);
                                    dialog.dismiss();
                                }
                            }).create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            openSmallVideoWindow();
        }
    }

    /**
     * 打开小窗口
     */
    private void openSmallVideoWindow() {
        Intent intent = new Intent(mContext, SmallVideoService.class);
        intent.putExtra("pl_id", pl_id);
        // The current position goes with the video so the floating window can continue from that
        // point.
        intent.putExtra("video_position", videoview.getCurrentPosition());
        intent.putExtra("canShare", canShare);
        startService(intent);
        // This screen closes once the service takes over.
        finish();
    }

    /*视频播放完成后 操作*/
    private void afterVideoComplete() {
        // The share button and its label are shown only if sharing is allowed; the overlay itself
        // is always shown.
        if (canShare) {
            if (ivShareAfterPlay.getVisibility() == View.GONE)
                ivShareAfterPlay.setVisibility(View.VISIBLE);
            if (tvShare.getVisibility() == View.GONE)
                tvShare.setVisibility(View.VISIBLE);
        } else {
            ivShareAfterPlay.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
        }
        rlAfterPlay.setVisibility(View.VISIBLE);
    }


    /*获取pl_id*/
    private void getPlid() {
        showLoadWindow("正在加载中...");
        // Looks up the video's details by vid, showing the loading window until the reply arrives.
        Call<BaseResponse<VideoInfoBean>> call = mAPIService.getVideoInfoData(vid);
        call.enqueue(new HttpCallback<BaseResponse<VideoInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoInfoBean>> call, BaseResponse<VideoInfoBean> response) {
                VideoInfoBean videoInfoBean = response.getData();
                if (videoInfoBean != null) {
                    // title and picUrl from the server only fill values that the intent left
                    // empty. If the reply has no data, pl_id keeps its earlier value and
                    // initVideoView still runs.
                    pl_id = videoInfoBean.getPl_id();
                    if (TextUtils.isEmpty(title)) {
                        title = videoInfoBean.getTitle();
                    }
                    if (TextUtils.isEmpty(picUrl)) {
                        picUrl = videoInfoBean.getPic_url();
                    }
                }
                hideLoadWindow();
                initVideoView();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                // On failure the server's message is shown and no video is loaded.
                Toast.makeText(VideoFullActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //eventBus 传递消息
    @Override
    public void update(Event<Boolean> event) {
        // Any Boolean event closes the loading window; the event's value is not read.
        hideLoadWindow();//隐藏dialog
    }

    /**
     * Reacts to connectivity broadcasts by moving a video that is playing to ziDong on Wi-Fi or
     * liuChang on mobile, and shows a toast when nothing is connected. A paused or stopped video
     * keeps its bitrate.
     */
    private class NetWorkStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取系统服务, 调用getActiveNetworkInfo方法获取NetworkInfo实例
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From Lollipop the active network is read directly; older versions query the Wi-Fi
            // and mobile networks one by one, checking Wi-Fi first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { //wifi
                            if (videoview != null && videoview.isPlaying()) {
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo moblieNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) { //wifi
                    if (videoview != null && videoview.isPlaying()) {
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (moblieNetworkInfo != null && moblieNetworkInfo.isConnected()) { //mobile
                    if (videoview != null && videoview.isPlaying()) {
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
