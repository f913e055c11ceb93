package com.valrira.MiddleAllSubStudy.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewVideoBitrateAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RecycleVideoIndexAdapter;
import com.valrira.MiddleAllSubStudy.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.MiddleAllSubStudy.adapter.VideoDetailListAdapter;
import com.valrira.MiddleAllSubStudy.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.MiddleAllSubStudy.adapter.VpVideoDetailAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CJKTVideo;
import com.valrira.MiddleAllSubStudy.bean.ShopCarAddData;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.bean.VideoCommentBeanNew;
import com.valrira.MiddleAllSubStudy.bean.VideoDetailBean;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.fragment.PolyvPlayerDanmuFragment;
import com.valrira.MiddleAllSubStudy.service.SmallVideoService;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.FaceUtil;
import com.valrira.MiddleAllSubStudy.utils.MediaController;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PolyvUtils;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.ServiceUtils;
import com.valrira.MiddleAllSubStudy.utils.ShareUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.AlwaysMarqueeTextView;
import com.valrira.MiddleAllSubStudy.view.AttachButton;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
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
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 视频详情界面
 */
@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener,
        MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener,
        VideoDetailListAdapter.OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean> {
    /**
     * Values for msg.what. Only the download progress listener posts these messages, and
     * handleMessage switches on them to update the database and the notification.
     */
    private static final int REFRESH_PROGRESS = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;
    /**
     * Request codes used when SettingActivity is opened because mobile data is off.
     * onActivityResult retries playback for VIDEO_PLAY_RESULT_NET and retries the download for
     * VIDEO_DOWNLOAD_RESULT_NET.
     */
    private static final int VIDEO_PLAY_RESULT_NET = 38;
    private static final int VIDEO_DOWNLOAD_RESULT_NET = 39;
    /**
     * Text passed as the description to every share target in showshareWindow, whether the shared
     * item is the course or the current video.
     */
    private static final String SHARE_STRING = "我正在#初中全科学习#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    /**
     * Base share address. showshareWindow appends the course id cid to it, so even a share of a
     * single video links to the course.
     */
    private static final String SHARE_URL = "http://mobile.coursesite.example/#video?cid=";
    /**
     * Floating image that opens WebDisActivity with a fixed jump_url. getVideoData makes the close
     * button visible only for bought or VIP courses, and tapping the close button hides both
     * views.
     */
    @BindView(R.id.video_to_program_float)
    ImageView ivPackageCashBackFloat;
    @BindView(R.id.video_to_program_float_close)
    ImageView ivPackageCashBackFloatClose;
    /**
     * Container that includes the video area. rootView below is the view that gets measured for
     * keyboard detection.
     */
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    /**
     * bindListener attaches a layout change listener here. It compares the root height with the
     * visible window frame to tell whether the soft keyboard is open.
     */
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.video_detail_layout_back)
    ImageView ivBack;
    @BindView(R.id.video_detail_layout_share)
    ImageView ivShare;
    /**
     * Draggable contact button. Tapping it opens the lazily built service dialog, and
     * addUnreadCountChangeListener swaps its background depending on whether unread messages
     * exist.
     */
    @BindView(R.id.video_detail_take_audiovisual)
    AttachButton ivVideoDetailContract;
    /**
     * Player area. initPlayer and changeToPortrait size it to the full width at a 16:9 height, and
     * changeToLandscape stretches it to match_parent.
     */
    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    /**
     * Custom controller attached to videoview in initPlayer. The activity gets share,
     * bitrate-change, like, back and full-screen callbacks from it.
     */
    @BindView(R.id.mediacontroller)
    MediaController mediaController;
    /**
     * Host frame for danmuFragment, which addFragment adds with the tag "danmuFragment".
     */
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    //视频变换流程提示布局
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    /**
     * While layoutChange is visible during a gesture, these two labels show the gesture kind and
     * its current value (time, brightness or volume).
     */
    @BindView(R.id.type)
    TextView tvType;
    @BindView(R.id.value)
    TextView tvValue;
    //视频加载进度显示布局
    @BindView(R.id.layout_process)
    LinearLayout layoutProgress;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar;
    //下一视频提示布局
    @BindView(R.id.video_next_replay)
    RelativeLayout rlNextVideo;
    @BindView(R.id.iv_logo)
    ImageView imageLogo;
    /**
     * Countdown or end-of-course text in the rlNextVideo overlay. It is hidden before playback
     * starts and shown after completion for buyers.
     */
    @BindView(R.id.tv_waite_time)
    TextView tvWaiteTime;
    /**
     * tvVideoName and tvPlay make up the pre-play state of the overlay: the upcoming title and a
     * play button that goes through judgeNet.
     */
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    /**
     * Purchase bar with the price and the cart and buy buttons. It is visible only for courses
     * that are neither bought nor VIP, and only in portrait.
     */
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.ll_yprice_container)
    LinearLayout llYpriceContainer;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    /**
     * Strike-through line over the original price. getVideoData sets its width to the price
     * container width plus 2 pixels.
     */
    @BindView(R.id.tv_old_price_line)
    TextView tvOldPriceLine;
    @BindView(R.id.btn_addcart)
    Button btnAddcart;
    @BindView(R.id.fl_to_buy_container)
    FrameLayout flToBuyContainer;
    /**
     * Holds the three pages from viewList. Index 1 (video list) is selected for buyers, and the
     * title of index 2 (comments) shows the comment count.
     */
    @BindView(R.id.vpContainer)
    ViewPager vpContainer;
    //分享布局
    @BindView(R.id.video_detail_layout_list_share)
    TextView tvVideoShare;
    //做题布局
    @BindView(R.id.ll_do_exercise)
    LinearLayout llDoExercise;
    @BindView(R.id.tv_do_exercise)
    TextView tvDoVideoExercise;
    //重新播放
    @BindView(R.id.video_replay)
    ImageView ivReplay;
    /**
     * Replay control. Its click sets isReplay so that onPrepared starts from the beginning instead
     * of the saved position.
     */
    @BindView(R.id.M_light_play)
    LinearLayout llReplay;
    /**
     * Part of the completion overlay holding the replay and share controls. It is shown when a
     * video ends and hidden in the pre-play state.
     */
    @BindView(R.id.ll_video_container)
    LinearLayout llVideoContainer;
    //试听布局
    @BindView(R.id.ll_price_container)
    LinearLayout llPriceContainer;
    /**
     * Tab strip linked to vpContainer through setupWithViewPager. adapter.setPageTitle rewrites
     * its third tab.
     */
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Polyv player. All playback, seeking, brightness and volume changes go through this view, and
     * it is released in onDestroy.
     */
    @BindView(R.id.videoview)
    PolyvVideoView videoview;

    /**
     * Pager adapter over viewList. It also rewrites tab titles through setPageTitle.
     */
    private VpVideoDetailAdapter adapter;
    private List<View> viewList;

    //课程简介布局
    CourseIntroHolder introHolder;

    //视频列表布局
    VideoListHolder videoListHolder;
    /**
     * Pager and dot row handed to FaceUtil. The page listener in bindListener marks only the dot
     * at the selected position.
     */
    private ViewPager faceViewpager;
    private LinearLayout faceDotsContainer;
    /**
     * Hot comments list. It sits inside hotDiscussView, which is a header of lvNormalDiscuss, so
     * both scroll as one list.
     */
    private MyListView lvHotDiscuss;
    private ListView lvNormalDiscuss;
    private TextView tvSendComment;
    /**
     * Pull container around the normal comment list. A pull to refresh reloads page 1 and a load
     * more appends the next page for comment_video_id.
     */
    private CanRefreshLayout refreshLayout;
    /**
     * Set once in initPlayer from the display size. adjusted_h is the 16:9 height for width w, and
     * changeToPortrait reuses both to restore the video area.
     */
    private int w, h, adjusted_h;
    private float ratio;
    //课程简介相关
    private AlertDialog serviceDialog;
    private AlertDialog shareBuilder;
    private AlertDialog intentBuilder;
    /**
     * isVip comes from the course data. The condition isbuy || isVip decides access to playback,
     * exercises, comments, likes and downloads.
     */
    private boolean isFree, isVip;
    private int lastChoosedIndex = 0;
    /**
     * Course-wide exercise id and question counts from the server. While all_q_do < all_q_num the
     * footer opens the exercise; otherwise it offers the review prompt.
     */
    private String exerciseid;
    private int all_q_num;
    private int all_q_do;
    /**
     * Exercise state of the last video evaluated: -1 means it has no questions, 0 means all are
     * done (review), 1 means some remain. It is recomputed whenever a video becomes current or its
     * exercise button is tapped.
     */
    private int canExercise = -1;
    /**
     * Notification objects of the most recently started download. The handler keeps editing
     * contentView and re-posts notify, using the video's vid as the notification id.
     */
    private NotificationManager nm;
    private Notification notify;
    private PendingIntent pi;
    private RemoteViews contentView;
    private LinearLayoutManager videoIndexManager;
    //视频相关
    private NetWorkStateChangeReceiver netChangeReceiver;
    private RecycleVideoIndexAdapter videoIndexAdapter;
    /**
     * One entry per video, with a two-digit label and a selected flag. setNextData keeps the
     * selected flag in step with selection_id.
     */
    private List<RecycleVideoIndexAdapter.VideoIndexData> videoIndexList;
    private VideoDetailListAdapter videoDetailListAdapter;
    private VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter;
    private VideoDetailHotDiscussAdapter videoDetailHotDiscussAdapter;
    /**
     * Course videos from the API. This one list instance is shared with videoDetailListAdapter, so
     * addAll or clear here shows up after notifyDataSetChanged.
     */
    private List<VideoDetailBean.VideosBean> videolist;
    private List<VideoCommentBeanNew.DataBean> hotCommentList;
    private List<VideoCommentBeanNew.DataBean> normalCommentList;
    //全屏相关
    private PolyvPlayerDanmuFragment danmuFragment;
    /**
     * Flipped, not set, by changeToLandscape and changeToPortrait, so those two calls must
     * alternate to keep it correct.
     */
    private boolean isLandscape = false;//和activity方向有关
    /**
     * Set true in getVideoData when is_buy is 1 or the course is VIP, even though isVip is also
     * checked on its own.
     */
    private boolean isbuy;//和接口方向有关
    /**
     * Time in epoch seconds when playback was prepared or resumed. It stays 0 until the first
     * onPrepared, which lets onPause skip the watch-time report.
     */
    private long startTimestamp;
    /**
     * Module id from the intent. It is returned to the caller with result code 5021 whenever
     * module progress may have changed.
     */
    private String moduleId = "-1";
    private VideoDetailBean videoDetailBean;
    /**
     * Last landscape direction the sensor listener detected. It keeps its old value for angles
     * outside the two landscape ranges.
     */
    private int orientationFlag;
    /**
     * Enabled in initView and disabled in onDestroy. It only re-requests orientation while the
     * screen is already landscape.
     */
    private OrientationEventListener mOrientationEventListener;
    private String cid;
    private String sid;
    /**
     * Whether the course is already in the cart. If so, the cart button opens ShoppingCartActivity
     * instead of adding the course again.
     */
    private boolean is_incart;
    /**
     * Set after a successful add to cart, so that onBackPressed returns result 1 to the caller.
     */
    private boolean isAddCart = false;
    /**
     * Seek target in milliseconds while a horizontal swipe is in progress. 0 means no swipe has
     * captured the current position yet.
     */
    private int fastForwardPos = 0;
    private String vid;
    /**
     * Orientation last requested by this screen. The sensor listener compares against it so that
     * the same orientation is not requested on every sensor event.
     */
    private int lastOrientation;
    private int NOTIFICATION_ID = 291;
    /**
     * Download database used to record in-progress and finished downloads and their percentages.
     */
    private DBManager dbManager;
    /**
     * Polyv download directory as a path string. Downloads are refused with a toast when it is
     * null.
     */
    private String downloadpath;
    /**
     * True while a download-all is running. mOnVideoLoaded then skips the bitrate dialog, and the
     * handler skips per-video success notifications.
     */
    private boolean isDownloadAll = false;
    /**
     * Polyv id given to setVid. For non-buyers it is the trial video id; otherwise it is the pl_id
     * of the current video.
     */
    private String video_plid;
    /**
     * Image sent with a share of the current video. It is updated whenever the current video
     * changes.
     */
    private String pic_url;
    /**
     * Server id of the current video, used for exercises, play reports and likes. The exercise
     * paths parse it with Integer.parseInt, so it must be numeric.
     */
    private String video_id = "-1";
    // The video whose comments the comments tab shows. Picking an index there changes it alone,
    // and playing a video sets it with video_id.
    private String comment_video_id = "-1";
    private String video_title;
    /**
     * Both flags make the next onPrepared skip the seek to the saved position once; onPrepared
     * then clears them.
     */
    private boolean isReplay = false;//当前是否是重新播放
    private boolean isBitrateChange = false;//码率变化时刷新播放，重新从当前时间点播放
    /**
     * Target of a single download. handlDownload sets these before the network check so that the
     * return path from settings and the bitrate dialog act on the same video. Download-all
     * overwrites them in its loop.
     */
    private String another_video_plid;
    private int another_selection_id;
    /**
     * Course title and picture, used when the intro or video-list page shares the whole course.
     */
    private String coursePicUrl;
    private String courseTitle;

    private boolean isCourseIntroOpen = false;
    private RelativeLayout hotDiscussLine;
    private TextView tvVideoIndex;
    private AlwaysMarqueeTextView tvCommentVideoName;
    private TextView tvCommentNum;
    private RecyclerView rvVideoIndex;
    /**
     * Star rating sent to the server. A tap in the rating dialog sets it to the tapped index + 1;
     * otherwise it keeps its default of 3.
     */
    private int evaluteStar = 3;
    /**
     * Index of the current video in videolist and in videoIndexList. setNextData updates it only
     * after it has cleared the old index's selection.
     */
    private int selection_id;
    /**
     * Current page of normal comments. Every reload resets it to 1, load-more raises it by 1, and
     * a failed load-more puts it back.
     */
    private int commentPage = 1;
    private int commentPageSize = 20;
    /**
     * Empty-comments view. It is shown when the normal comment request fails and hidden when a
     * page with data arrives.
     */
    private FrameLayout noDiscussBg;
    /**
     * Comment input row. It is hidden for non-buyers, and dispatchTouchEvent uses its bounds to
     * decide when a touch should close the keyboard or the face panel.
     */
    private LinearLayout layoutInput;
    private IconTextView iconFace;
    private EditText etDiscuss;
    private LinearLayout llFaceContainer;

    /**
     * One third of the screen height, set in initData. A hidden window area taller than this
     * counts as the soft keyboard being open.
     */
    private int keyboardHeight;
    /**
     * isKeyboardShow follows the layout listener's guess. isIconFaceWaitShow delays showing the
     * face panel until that listener sees the keyboard close, so the two never overlap.
     */
    private boolean isKeyboardShow;
    private boolean isIconFaceWaitShow;
    /**
     * Fetched in initView. Each keyboard-hiding call checks it for null first.
     */
    InputMethodManager manager = null;

    /**
     * Layout inflated by BaseActivity; its views are the targets of the BindView fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Builds the player and the three pager pages. initData and bindListener use the fields set
     * here and in initPlayer.
     */
    @Override
    public void initView() {
        //播放时保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarCompat.setStatusBarColor(this, 0xff000000);
        // Registers for Boolean events. update() then hides the loading window, and onDestroy
        // unregisters.
        EventBus.getBus().register(this, Boolean.class);
        // Maps device tilt to a landscape direction. Angles strictly between 45 and 135 give
        // reverse landscape, and angles strictly between 225 and 315 give landscape; other angles
        // keep the previous flag. For example, 90 gives reverse landscape and 180 changes nothing.
        mOrientationEventListener = new OrientationEventListener(mContext) {
            public void onOrientationChanged(int arg0) {
                if (arg0 > 45 && arg0 < 135) {
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (arg0 > 225 && arg0 < 315) {
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                // Acts only while the configuration is already landscape, so tilting in portrait
                // never enters full screen. Inside full screen, rotating the device flips between
                // the two landscape directions.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (lastOrientation != orientationFlag) {
                        lastOrientation = orientationFlag;
                        setRequestedOrientation(orientationFlag);
                    }
                }
            }
        };
        mOrientationEventListener.enable();

        //播放相关
        initPlayer();

        //视频滑动布局
        viewList = new ArrayList<>();
        // Page order in viewList is intro, video list, then comments. getVideoData and the
        // comment-count code refer to pages 1 and 2 by these positions.
        View courseIntroView = LayoutInflater.from(mContext).inflate(R.layout.video_course_introduction_layout, null);
        introHolder = new CourseIntroHolder(courseIntroView);
        viewList.add(courseIntroView);

        View videoListView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_video_list_layout, null);
        videoListHolder = new VideoListHolder(videoListView);
        videolist = new ArrayList<>();
        videoDetailListAdapter = new VideoDetailListAdapter(mContext, videolist);
        videoDetailListAdapter.setOnDownloadClickListener(this);
        videoDetailListAdapter.setOnExerciseClickListener(this);
        videoDetailListAdapter.setOnItemClickListener(this);
        videoListHolder.lvVideo.setAdapter(videoDetailListAdapter);
        viewList.add(videoListView);
        //comment

        View discussView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_discuss_list_layout, null);
        // The video index strip, the video name, the count and the hot comments all live in this
        // view. It becomes the header of the normal comment list.
        View hotDiscussView = LayoutInflater.from(this).inflate(R.layout.video_hot_discuss_layout, null);

        videoIndexList = new ArrayList<>();
        videoIndexAdapter = new RecycleVideoIndexAdapter(mContext, videoIndexList);
        videoIndexAdapter.setOnItemClickListener(this);
        rvVideoIndex = (RecyclerView) hotDiscussView.findViewById(R.id.rv_video_index);
        // Horizontal index strip. onItemClick(ViewHolder) scrolls the tapped item toward the
        // middle of the screen.
        videoIndexManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvVideoIndex.setLayoutManager(videoIndexManager);
        rvVideoIndex.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(mContext, 8), Color.WHITE));
        rvVideoIndex.setAdapter(videoIndexAdapter);
        tvVideoIndex = (TextView) hotDiscussView.findViewById(R.id.tv_video_index);
        tvCommentVideoName = (AlwaysMarqueeTextView) hotDiscussView.findViewById(R.id.tv_video_name);
        tvCommentNum = (TextView) hotDiscussView.findViewById(R.id.tv_comments_num);
        hotCommentList = new ArrayList<>();
        normalCommentList = new ArrayList<>();
        lvHotDiscuss = (MyListView) hotDiscussView.findViewById(R.id.lv_hot_discuss);
        videoDetailHotDiscussAdapter = new VideoDetailHotDiscussAdapter(mContext, hotCommentList);
        lvHotDiscuss.setAdapter(videoDetailHotDiscussAdapter);
        hotDiscussLine = (RelativeLayout) hotDiscussView.findViewById(R.id.rl_hot_discuss_line);
        refreshLayout = (CanRefreshLayout) discussView.findViewById(R.id.crl_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        lvNormalDiscuss = (ListView) discussView.findViewById(R.id.can_content_view);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        lvNormalDiscuss.addHeaderView(hotDiscussView);
        videoDetailNormalDiscussAdapter = new VideoDetailNormalDiscussAdapter(mContext, normalCommentList);
        lvNormalDiscuss.setAdapter(videoDetailNormalDiscussAdapter);
        noDiscussBg = (FrameLayout) discussView.findViewById(R.id.fl_no_discuss_container);

        layoutInput = (LinearLayout) discussView.findViewById(R.id.layout_input);
        iconFace = (IconTextView) discussView.findViewById(R.id.icon_face);
        etDiscuss = (EditText) discussView.findViewById(R.id.et_discuss);
        llFaceContainer = (LinearLayout) discussView.findViewById(R.id.ll_face_container);
        faceViewpager = (ViewPager) discussView.findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) discussView.findViewById(R.id.face_dots_container);
        tvSendComment = (TextView) discussView.findViewById(R.id.tv_send_comment);
        viewList.add(discussView);

        // Tab titles come from the string array in the same order as viewList; the third title is
        // later rewritten with the comment count.
        adapter = new VpVideoDetailAdapter(viewList, (String[]) this.getResources().getStringArray(R.array.arrVideoDetail));
        // A limit of 2 keeps all three pages built, so the views found above stay attached while
        // the user switches tabs.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(adapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);

        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The instance is not kept; its constructor is what links the comment field to the face
        // pager and the dots.
        new FaceUtil(etDiscuss, mContext, faceViewpager, faceDotsContainer);

        //七鱼聊天数目监控
        addUnreadCountChangeListener(true);

    }

    /**
     * Registers for connectivity changes, reads the intent extras, prepares download state, then
     * starts the course request.
     */
    @Override
    public void initData() {
        netChangeReceiver = new NetWorkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, filter);
        // Stores a share marker for as long as this screen exists; onDestroy removes the key.
        ValueStore.put(this, "APP_SHARE_KEY", 3);
        Intent intent = getIntent();
        // If the bundle exists but has no module_id, Bundle.getString returns null, which replaces
        // the default "-1" in moduleId.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                cid = bundle.getString("cid");
                vid = bundle.getString("vid");
                sid = bundle.getString("subject_id");
                moduleId = bundle.getString("module_id");
            }
        }
        // Reads the SDK download directory once. The File is turned into a string and checked for
        // null before each download.
        File file = PolyvSDKClient.getInstance().getDownloadDir();
        downloadpath = file.toString();
        dbManager = new DBManager(this);
        // Keyboard threshold. For example, a screen 1920 pixels tall gives 640, so a hidden area
        // of 820 counts as an open keyboard.
        keyboardHeight = ScreenUtils.getScreenHeight(mContext) / 3;
        // Runs after dbManager and downloadpath are ready, because its results can lead straight
        // to download actions.
        getVideoData();

    }

    /**
     * Wires every click, gesture and player callback. It runs after initView, so introHolder,
     * videoListHolder and danmuFragment already exist.
     */
    @Override
    public void bindListener() {
        ivPackageCashBackFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "https://activity.coursesite.example/punchClock/#/");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        ivPackageCashBackFloatClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPackageCashBackFloatClose.setVisibility(View.GONE);
                ivPackageCashBackFloat.setVisibility(View.GONE);
            }
        });

        ivVideoDetailContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once and kept in serviceDialog, so the cached contact id is
                // read only on the first tap.
                if (serviceDialog == null) {
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView closeBtn = (ImageView) contentView.findViewById(R.id.iv_close);
                    TextView tvWeChat = (TextView) contentView.findViewById(R.id.tv_wechat);
                    TextView tvToWeChat = (TextView) contentView.findViewById(R.id.tv_to_wechat);

                    String wx_id = CacheUtils.getString(mContext, "wx_id");
                    String Wechat_Service_ID = "";
                    // A cached wx_id of "0" falls back to the default in ConstantData; any other
                    // cached value is shown and copied.
                    if (!wx_id.equals("0")) {
                        Wechat_Service_ID = CacheUtils.getString(mContext, "wx_id");
                    } else {
                        Wechat_Service_ID = ConstantData.Wechat_Service_ID;
                    }

                    tvWeChat.setText("微信号 " + Wechat_Service_ID + " 已复制");
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                        }
                    });
                    final String finalWechat_Service_ID = Wechat_Service_ID;
                    tvToWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies the id, logs the choice with MobclickAgent, then opens the
                            // messaging app through its launcher component if ApkUtils finds it
                            // installed; otherwise it shows a toast. The dialog is dismissed
                            // either way.
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", finalWechat_Service_ID));
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            if (ApkUtils.isWeixinAvilible(mContext)) {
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
                            serviceDialog.dismiss();
                        }
                    });
                    serviceDialog = new MyDailogBuilder(mContext).setCustomView(contentView, true)
                            .setWidth(0.65f).setCancelable(false).create().show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        //监听键盘开关
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int hiddenHeight = rootView.getHeight() - rect.bottom;
                // Skips the work while nothing is hidden and the keyboard is already marked
                // closed. A close is registered once the hidden area drops to the threshold or
                // below, and a pending face panel is shown then.
                if (isKeyboardShow || hiddenHeight != 0) {
                    if (hiddenHeight > keyboardHeight) {
                        isKeyboardShow = true;
                    } else {
                        isKeyboardShow = false;
                        if (isIconFaceWaitShow) {
                            llFaceContainer.setVisibility(View.VISIBLE);
                            isIconFaceWaitShow = false;
                        }
                    }
                }
            }
        });

        introHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEvaluateDialog();
            }
        });

        // Both the intro page and the video-list page share the whole course, using the course
        // title and picture.
        introHolder.itvDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showshareWindow(courseTitle, coursePicUrl);
            }
        });

        videoListHolder.tvVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showshareWindow(courseTitle, coursePicUrl);
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // This share control uses the current video's title and image instead of the course ones.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showshareWindow(video_title, pic_url);
            }
        });

        // Replays the current Polyv id; isReplay stops onPrepared from seeking to the saved
        // position.
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReplay = true;
                judgeNet(video_plid);
            }
        });

        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses canExercise of the current video. Case 1 removes the countdown so the next
                // video cannot start while the exercise screen is open; the result comes back
                // through onActivityResult with request 5008.
                switch (canExercise) {
                    case -1:
                        Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        //这里出现复习页
                        showIntentWindow(video_id);
                        break;
                    case 1:
                        handler.removeCallbacks(waitRunnable);
                        Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("vid", Integer.parseInt(video_id));
                        bundle.putString("from", "视频");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 5008);
                        break;
                }
            }
        });

        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button either opens the cart or adds the course. addCartCourse switches it
                // to the go-to-cart text after a successful add.
                if (is_incart) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    addCartCourse(cid);
                }
            }
        });
        flToBuyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyCourse(cid);
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // Runs when a video is ready. It stops the floating player service if ServiceUtils
            // finds it running, records the start time, and decides where playback begins.
            @Override
            public void onPrepared() {
                mediaController.preparedView();
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }
                // Stored in seconds, because endVideoPlay and onPause subtract it from the current
                // time in seconds.
                startTimestamp = System.currentTimeMillis() / 1000;
                int last_position = 0;
                // A normal start resumes from last_position, which is in seconds. For example,
                // "125" seeks to 125000 ms; a value past the duration is clamped to the duration.
                // A replay or bitrate change starts where the player already is and clears both
                // flags.
                if (!isReplay && !isBitrateChange) {//如果不是重新播放
                    if (videolist.get(selection_id).getLast_position() != null) {
                        last_position = Integer.parseInt(videolist.get(selection_id).getLast_position());
                    }
                    if (last_position > 0) {//并且播放位置大于0则从记录位置开始播放
                        int videoDuration = last_position * 1000;
                        if (videoDuration > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(videoDuration);
                        }
                    }
                } else {
                    isReplay = false;
                    isBitrateChange = false;
                }
            }

        });

        // Starts the danmu when the preloaded video begins to play.
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {

            @Override
            public void onPlay() {
                //弹幕播放
                danmuFragment.start();
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {

            // Pauses the danmu while the player buffers and resumes it when buffering ends.
            // Returning true marks the info event as handled.
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    //开始缓冲
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        danmuFragment.pause(false);
                        break;
                    //缓冲结束
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        danmuFragment.resume(false);
                        break;
                }
                return true;
            }

        });

        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // On completion it may return result 5021, leaves full screen, shows the overlay, and,
            // for buyers with a next video, starts the countdown. It then reports the whole
            // duration in seconds together with the elapsed watch time to endVideoPlay.
            @Override
            public void onCompletion() {
                //视频此前未看完时，通知上一页同步模块进度
                if (Integer.parseInt(videolist.get(selection_id).getIs_complete()) == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5021, intent);
                }
                danmuFragment.pause();
                // Full screen is left first, so that the overlay built below appears in the
                // portrait layout.
                if (isLandscape) {
                    changeToPortrait();
                }
                // Buyers at the last index get an end-of-course message and no countdown. Other
                // buyers get a five-second countdown. Non-buyers get the overlay without exercise
                // controls or a countdown.
                if (isbuy || isVip) {//如果购买了课程或者购买了vip
                    if (selection_id == videolist.size() - 1) {//播放的是最后一个视频
                        tvWaiteTime.setText("本课程视频已播放完毕");
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                    } else {
                        // Starts the countdown at 5. waitRunnable lowers recLen once per second
                        // and opens the next video after the value 0 has been shown.
                        recLen = 5;
                        String content = String.format(getString(R.string.wait_for_next_video), recLen);
                        SpannableString spStr = new SpannableString(content);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color));
                        // Colors the first two characters of the formatted countdown text with the
                        // theme color; waitRunnable applies the same span on every tick.
                        spStr.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(spStr);
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                        // The first tick comes one second after completion, so 5 stays on screen
                        // for that first second.
                        handler.postDelayed(waitRunnable, 1000);
                    }
                } else {
                    // For non-buyers the exercise button and countdown text are hidden, so only
                    // the replay and share controls remain.
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }
                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }
                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }
//                上传视频结束ID
                endVideoPlay(video_id, startTimestamp, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - startTimestamp));
            }

        });

        // Left swipe seeks back. The first callback captures the current position, each further
        // callback moves 5 s back with a floor of 0, and the end of the gesture applies the seek.
        // For example, starting at 30000 ms, three callbacks give 15000.
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0)
                        fastForwardPos = videoview.getCurrentPosition();
                }
                // On release it hides the hint, seeks the player and the danmu, restarts playback
                // if it had already completed, and resets fastForwardPos so the next swipe
                // captures a fresh position.
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                    return;
                }
                fastForwardPos -= 5000;
                tvType.setText("快退");
                if (fastForwardPos < 0) {
                    fastForwardPos = 0;
                }
                tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));
            }

        });

        // Right swipe moves forward 5 s per callback with a ceiling at the duration. For example,
        // a 600000 ms video with a target clamped to 600000 seeks to 595000, so the seek does not
        // land exactly on the end.
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0)
                        fastForwardPos = videoview.getCurrentPosition();
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    if (fastForwardPos == videoview.getDuration())
                        fastForwardPos = videoview.getDuration() - 5000;
                    videoview.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                    return;
                }
                fastForwardPos += 5000;
                tvType.setText("快进");
                if (fastForwardPos > videoview.getDuration())
                    fastForwardPos = videoview.getDuration();
                tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));
            }

        });

        // Left-side upward swipe raises brightness by 5 per callback, capped at 100, and shows the
        // new value as a percent.
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int brightness = videoview.getBrightness(VideoDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoview.setBrightness(VideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }

        });

        // Left-side downward swipe lowers brightness by 5 per callback, with a floor of 0.
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int brightness = videoview.getBrightness(VideoDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoview.setBrightness(VideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }

        });

        // Right-side upward swipe raises volume by 10 per callback, capped at 100; the label is
        // set before the player volume changes.
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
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

        // Right-side downward swipe lowers volume by 10 per callback, with a floor of 0.
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (up) {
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

        // A tap shows or hides the controller only when a network type is detected; with no
        // network it only shows the no-network toast.
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean up, boolean end) {
                if (NetworkUtil.GetNetype(mContext) != NetworkUtil.NETTYPE_NONE) {
                    mediaController.toggleVisiblity(false);
                } else {
                    if (NetworkUtil.GetNetype(mContext) == NetworkUtil.NETTYPE_NONE) {
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Logs separate events for bought and unbought courses, then follows the same back logic
        // as the hardware back key.
        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void backclick() {
                if (isbuy || isVip) {
                    MobclickAgent.onEvent(mContext, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(mContext, "video_nobuy_back");
                }
                onBackPressed();
            }
        });

        // The controller reports the mode it is in, so the activity switches to the other one:
        // onPortrait enters full screen and onLandscape leaves it.
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onPortrait() {
                changeToLandscape();
            }

            @Override
            public void onLandscape() {
                changeToPortrait();
            }
        });

        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                judgeNet(video_plid);
            }
        });

        // Download-all goes through the permission check with position -1. handlDownload ignores
        // the position when the all flag is true.
        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission(-1, true);
            }
        });

        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // To open the face panel the input is focused and the keyboard is hidden. If the
                // keyboard was open, the panel waits for the layout listener to see the keyboard
                // close, so the two never show together.
                if (llFaceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    if (!isKeyboardShow) {
                        llFaceContainer.setVisibility(View.VISIBLE);
                    } else {
                        isIconFaceWaitShow = true;
                    }
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0); //强制隐藏键盘
                    }
                } else {
                    etDiscuss.clearFocus();
                    llFaceContainer.setVisibility(View.GONE);
                }
            }
        });

        // Clears every dot and then selects the one at the new position; this assumes the dot
        // count matches the page count.
        faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });

        // Tapping the field hides the face panel so the keyboard can take its place.
        etDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llFaceContainer.setVisibility(View.GONE);
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled at once to block repeat sends. It is enabled again on a
                // validation failure here or in either submitComment callback.
                tvSendComment.setEnabled(false);
                String content = etDiscuss.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    // The 100-character limit is checked on the untrimmed text, while the
                    // emptiness check uses the trimmed text, so input made only of spaces is
                    // cleared and rejected.
                    if (content.length() <= 100) {
                        submitComment(content);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(VideoDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    etDiscuss.setText("");
                    Toast.makeText(VideoDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On a press outside the input row, an open keyboard or face panel is closed first and the
     * touch is consumed, so the same tap does not also act on the view beneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (PolyvUtils.isShouldHideKeyboard(layoutInput, ev)) {
                if (isKeyboardShow) {
                    if (manager != null) {
                        etDiscuss.clearFocus();
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0); //强制隐藏键盘
                        return true;
                    }
                } else {
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        etDiscuss.clearFocus();
                        llFaceContainer.setVisibility(View.GONE);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pull to refresh reloads the hot comments and the first page of normal comments for
     * comment_video_id, which may differ from the playing video.
     */
    @Override
    public void onRefresh() {
        commentPage = 1;
        getCommmentData(Integer.parseInt(comment_video_id));
    }

    /**
     * Requests the next page of normal comments only, and appends it. The page number is raised
     * before the request and lowered again on error, so a retry asks for the same page.
     */
    @Override
    public void onLoadMore() {
        commentPage++;
        mAPIService.getVideoCommentData(Integer.parseInt(comment_video_id), 0, commentPage, commentPageSize)
                .enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                        List<VideoCommentBeanNew.DataBean> normalComment = response.getData().getData();
                        if (normalComment != null) {
                            normalCommentList.addAll(normalComment);
                        }

                        videoDetailNormalDiscussAdapter.notifyDataSetChanged();
                        refreshLayout.loadMoreComplete();
                        hideLoadWindow();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        commentPage--;
                        refreshLayout.loadMoreComplete();
                        hideLoadWindow();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Rating dialog. The window content is set after show(), and each star is tagged with its
     * index so that one listener shape handles every star.
     */
    private void showEvaluateDialog() {
        final AlertDialog builder = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = builder.getWindow();
        builder.show();
        window.setContentView(R.layout.alertdialog_course_evaluate);

        final LinearLayout evaluateContainer = (LinearLayout) window.findViewById(R.id.ll_evaluate_container);
        final TextView evaluateLevel = (TextView) window.findViewById(R.id.tv_evaluate_level);
        TextView sureView = (TextView) window.findViewById(R.id.tv_sure);

        final int childCount = evaluateContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            evaluateContainer.getChildAt(i).setTag(i);
            evaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    // A tap on index 2, for example, sets evaluteStar to 3, labels the level,
                    // fills stars 0 to 2 with the chosen image, and resets stars 3 and 4 to their
                    // own unselected images.
                    evaluteStar = index + 1;
                    switch (index) {
                        case 0:
                            evaluateLevel.setText("较差");
                            break;
                        case 1:
                            evaluateLevel.setText("普通");
                            break;
                        case 2:
                            evaluateLevel.setText("良好");
                            break;
                        case 3:
                            evaluateLevel.setText("推荐");
                            break;
                        case 4:
                            evaluateLevel.setText("优秀");
                            break;
                    }
                    for (int i = 0; i <= index; i++) {
                        ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_choosed);
                    }
                    // Resets the stars after the tapped one, walking down from the last. Index 0
                    // never needs a reset, because every tap fills it.
                    for (int i = evaluateContainer.getChildCount() - 1; i > index; i--) {
                        switch (i) {
                            case 1:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_fifth);
                                break;
                        }
                    }
                }
            });

            // Confirming sends evaluteStar for this course. On success the rating prompt is
            // replaced by the user's score and the matching number of filled stars; the dialog
            // closes without waiting for the reply.
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAPIService.commitCourseEvaluation(Integer.parseInt(cid), evaluteStar).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            introHolder.llEvaluateAllContainer.setVisibility(View.GONE);
                            introHolder.tvUserEvaluateNum.setText(evaluteStar + ".0");
                            for (int i = 0; i < evaluteStar; i++) {
                                ((ImageView) introHolder.llUserEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
                            }
                            introHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "评价成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.dismiss();
                }
            });
        }

    }

    /**
     * Sizes the player to 16:9 across the display width. For a width of 1080, 1080 / 1.777… is
     * 607.5, which rounds up to 608. It then creates the danmu fragment and attaches the
     * controller and its listeners.
     */
    private void initPlayer() {

        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        w = size.x;
        h = size.y;
        ratio = 16.0f / 9.0f;
        adjusted_h = (int) Math.ceil(w / ratio);
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));
        // addFragment must come before setDanmuFragment, because it creates the instance the
        // controller receives.
        addFragment();
        videoview.setMediaBufferingIndicator(layoutProgress);
        mediaController.setDanmuFragment(danmuFragment);
        mediaController.setOnShareListener(this);
        mediaController.setOnBitRateChangeListener(this);
        mediaController.setOnLikeClickListener(this);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
        videoview.setOpenPreload(true, 2);
        videoview.setAutoContinue(true);
    }

    /**
     * 视频手动全屏
     */
    public void changeToLandscape() {
        // Requests the direction last seen by the sensor listener. Before any sensor event
        // orientationFlag is 0, which equals SCREEN_ORIENTATION_LANDSCAPE.
        lastOrientation = orientationFlag;
        isLandscape = !isLandscape;
        setRequestedOrientation(lastOrientation);
        layoutBtn.setVisibility(View.GONE);

        // The landscape title is the video title for buyers; non-buyers see a notice that only the
        // preview can be watched.
        if (isbuy || isVip) {
            mediaController.changeToLandScape(video_title);
        } else {
            mediaController.changeToLandScape("您尚未购买该课程，只能观看预览视频");
        }
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Every configuration change, such as the rotations requested above, also makes the controller
     * rebuild its layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mediaController.resetControllerLayout();
    }

    /**
     * 视频退出全屏
     */
    public void changeToPortrait() {
        // Returns to fixed portrait, restores the w by adjusted_h player size, and shows the
        // purchase bar again only for unbought courses.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = !isLandscape;
        mediaController.changeToPortrait("");
        if (!(isbuy || isVip)) {
            layoutBtn.setVisibility(View.VISIBLE);
        }
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));
    }

    /**
     * Adds the danmu fragment into fl_danmu. The fragment object exists as soon as this returns,
     * so its methods can be called before the commit is carried out.
     */
    private void addFragment() {
        danmuFragment = new PolyvPlayerDanmuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        fragmentTransaction.commit();
    }

    /**
     * Loads the course, decides access and the starting video, and fills the intro, the video
     * list, the index strip and the pre-play overlay. It sets video_plid so that the play button
     * has something to start.
     */
    private void getVideoData() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean data = response.getData();
                videoDetailBean = data;
                // The videos are appended to the list shared with videoDetailListAdapter, so the
                // adapter sees them after its next refresh.
                videolist.addAll(data.getVideos());
                courseTitle = data.getTitle();
                coursePicUrl = data.getPic_url();

                int is_buy = data.getIs_buy();
                isVip = data.is_vip();
                // Buyers open on the video list tab. The starting index is the position whose vid
                // matches the intent's vid (the last match if several do) or, without a vid, the
                // server's last_study. Non-buyers always start at index 0.
                if (is_buy == 1 || isVip) {//如果已经购买了课程，或者课程是会员课程
                    vpContainer.setCurrentItem(1);
                    isbuy = true;
                    int defaultSelection = 0;
                    if (!TextUtils.isEmpty(vid)) {//如果vid不为空
                        int listSize = videolist == null ? 0 : videolist.size();
                        for (int i = 0; i < listSize; i++) {
                            VideoDetailBean.VideosBean videosBean = videolist.get(i);
                            // Null datelines become empty strings. This happens only on the vid
                            // path, and VideoDownloadInfo later reads the dateline.
                            if (videosBean.getDateline() == null) {
                                videosBean.setDateline("");
                            }
                            if (vid.equals(videosBean.getVid())) {
                                defaultSelection = i;
                            }
                        }
                    } else {
                        defaultSelection = data.getLast_study();
                    }
                    selection_id = defaultSelection;
                    ivPackageCashBackFloatClose.setVisibility(View.VISIBLE);
                } else {
                    isbuy = false;
                    selection_id = 0;
                }
                setIntroData(data, is_buy);

                int video_num, total_video_num;
                if (data.getVideo_num() == null) {
                    video_num = 0;
                } else {
                    video_num = Integer.parseInt(data.getVideo_num());
                }

                if (data.getTotal_video_num() == null) {
                    total_video_num = 0;
                } else {
                    total_video_num = Integer.parseInt(data.getTotal_video_num());
                }
                int epCount, upCount;
                // epCount is the smaller of the two counts and upCount the larger. With video_num
                // 12 and total 20, the label shows 12 episodes with the updating note; equal
                // counts show the fully updated note.
                if (total_video_num > video_num) {
                    epCount = video_num;
                } else {
                    epCount = total_video_num;
                }
                if (total_video_num > video_num) {
                    upCount = total_video_num;
                } else {
                    upCount = video_num;
                }

                videoListHolder.tvEp.setText(epCount + "集");

                String ext = (epCount >= upCount) ? "（已全部更新）" : "（更新中）";
                videoListHolder.tvUpdateStatus.setText(ext);
                // Puts the overlay in its pre-play state: upcoming title and play button visible,
                // countdown and replay controls hidden.
                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (tvPlay.getVisibility() == View.GONE) {
                    tvPlay.setVisibility(View.VISIBLE);
                }
                llVideoContainer.setVisibility(View.GONE);
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);

                // The course exercise footer is added only when the exercise id is not null. Its
                // click opens the exercise while questions remain and the review prompt otherwise;
                // non-buyers get a toast.
                if (data.getExercise() != null) {
                    View exerciseView = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    FrameLayout flExerciseContainer = (FrameLayout) exerciseView.findViewById(R.id.fl_container);
                    flExerciseContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isbuy || isVip) {
                                if (all_q_do < all_q_num) {
                                    handler.removeCallbacks(waitRunnable);
                                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("vid", Integer.parseInt(exerciseid));
                                    bundle.putString("from", "课程");
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 5008);
                                } else {
                                    showIntentWindow(exerciseid);
                                }
                            } else {
                                Toast.makeText(mContext, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    exerciseid = data.getExercise().getId();
                    if (exerciseid != null) {
                        if (data.getExercise().getQ_num() != null) {
                            all_q_num = Integer.parseInt(data.getExercise().getQ_num());
                        } else {
                            all_q_num = 0;
                        }
                        if (data.getExercise().getDoX() != null) {
                            all_q_do = Integer.parseInt(data.getExercise().getDoX());
                        } else {
                            all_q_do = 0;
                        }
                        videoListHolder.lvVideo.addFooterView(exerciseView);
                    }
                }

                // Tells the list adapter whether the user has access, which it uses when drawing
                // each row.
                videoDetailListAdapter.setIsBuy(isbuy || isVip);

                int videolist_size = videolist.size();
                // Builds one index entry per video with 1-based labels, zero-padded below 10, so 1
                // becomes "01" and 12 stays "12". The selected entry is selection_id for buyers
                // and the first entry otherwise.
                for (int i = 1; i <= videolist_size; i++) {
                    RecycleVideoIndexAdapter.VideoIndexData videoIndexData = videoIndexAdapter.new VideoIndexData();
                    if (isbuy || isVip) {
                        if (i - 1 == selection_id) {
                            videoIndexData.setSelected(true);
                        } else {
                            videoIndexData.setSelected(false);
                        }
                    } else {
                        if (i == 1) {
                            videoIndexData.setSelected(true);
                        } else {
                            videoIndexData.setSelected(false);
                        }
                    }
                    if (i < 10) {
                        videoIndexData.setIndexStr("0" + i);
                        videoIndexList.add(videoIndexData);
                    } else {
                        videoIndexData.setIndexStr(String.valueOf(i));
                        videoIndexList.add(videoIndexData);
                    }
                }
                videoIndexAdapter.upData(videoIndexList);

                // Non-buyers: comment input hidden, purchase bar and prices shown, and the cart
                // button reflects in_cart. video_plid comes from try_video when present, and the
                // comment tab and video_id point at the first video.
                if (!isbuy && !isVip) {//没有购买课程也不是vip课程
                    layoutInput.setVisibility(View.GONE);
                    videoDetailListAdapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);
                    if (data.getIn_cart() == 0) {
                        is_incart = false;
                    } else {
                        is_incart = true;
                        btnAddcart.setText("前往购物车");
                    }
                    tvNowPrice.setText(data.getPrice());
                    tvOldPrice.setText(data.getYprice());

                    // The strike line is sized from the measured price container so that it covers
                    // the old price text.
                    tvOldPriceLine.setWidth(StringUtils.getViewWidth(llYpriceContainer) + 2);

                    if (data.getTry_video() != null) {
                        video_plid = data.getTry_video().getPl_id();
                    }

                    video_title = data.getTitle();
                    tvVideoName.setText("即将播放 : 预览视频");
                    pic_url = videolist.get(0).getImg();
                    mediaController.setCanLikeVideo(isbuy || isVip, false, "0");
                    video_id = videolist.get(0).getVid();
                    comment_video_id = video_id;
                } else {//购买了课程
                    layoutInput.setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    VideoDetailBean.VideosBean videosBean = videolist.get(selection_id);
                    video_title = videosBean.getTitle();
                    tvVideoName.setText("即将播放 : " + video_title);
                    video_plid = videosBean.getPl_id();
                    video_id = videosBean.getVid();
                    comment_video_id = video_id;
                    int question_num;
                    if (videosBean.getQuestion_num() == null) {
                        question_num = 0;
                    } else {
                        question_num = Integer.parseInt(videosBean.getQuestion_num());
                    }
                    if (videosBean.getComplete_question() < question_num) {
                        canExercise = 1;
                    } else {
                        if (question_num == 0) {
                            canExercise = -1;
                        } else {
                            canExercise = 0;
                        }
                    }
                    pic_url = videosBean.getImg();
                    videoDetailListAdapter.setSelectionId(selection_id);
                    // The controller receives the access flag, whether this user already liked the
                    // video, and its like count.
                    mediaController.setCanLikeVideo(isbuy || isVip, videosBean.getLiked() == 1, videosBean.getLike());
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadWindow();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the intro page: the course fields, the average rating as stars, and for is_buy 1 the
     * user's own rating and the animated progress bars.
     */
    private void setIntroData(VideoDetailBean data, int is_buy) {
        introHolder.tvTitle.setText(data.getTitle());
        introHolder.tvCourseIntro.setText(data.getDesc());
        introHolder.tvLearnedNum.setText(data.getBuyer_num() + "");
        introHolder.tvTeacherName.setText(data.getAuthor());
        introHolder.tvVideoNum.setText(data.getTotal_video_num() + "集");
        introHolder.tvExerciseNum.setText(data.getQuestion_num() + "题");
        introHolder.tvEvaluateNum.setText(data.getStar());

        // A fractional rating rounds the star count up and marks the last star as half. For
        // example, 3.5 gives three full stars, one half star and empty stars for the rest, while
        // 4.0 gives four full stars.
        float star = Float.parseFloat(data.getStar());
        int starInt = (int) star;
        boolean isHalfStar = false;
        if (star != starInt) {
            isHalfStar = true;
            starInt += 1;
        }

        for (int i = 0; i < starInt; i++) {
            if (i == starInt - 1 && isHalfStar) {
                ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
            }
        }

        for (int i = starInt; i < introHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }

        // Only is_buy 1 reaches this block, not VIP access alone. A user star of 0 shows the
        // rating prompt; otherwise the user's stars are filled.
        if (is_buy == 1) {
            if (data.getUser_star() == 0) {
                introHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                introHolder.tvUserEvaluateNum.setText(data.getUser_star() + ".0");
                for (int i = 0; i < data.getUser_star(); i++) {
                    ((ImageView) introHolder.llUserEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                introHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }

            introHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            introHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);

            int complete_video = data.getComplete_video();
            int total_video = data.getTotal_video_num() == null ? 0 : Integer.parseInt(data.getTotal_video_num());
            // Percent of videos completed. A value strictly between 0 and 1 is raised to 1 so that
            // a small amount of progress is still visible; for example, 1 of 150 is 0.67 and
            // becomes 1.
            float curViewVideoAnimProgress = (float) complete_video / total_video * 100;
            ValueAnimator videoLearnedAnim = new ValueAnimator();
            videoLearnedAnim = ValueAnimator.ofFloat(0, (curViewVideoAnimProgress < 1 && curViewVideoAnimProgress > 0) ?
                    1 : curViewVideoAnimProgress).setDuration(300);
            videoLearnedAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    introHolder.pbVideoLearn.setProgress((int) value);
                }
            });
            videoLearnedAnim.start();
            introHolder.tvVideoLearned.setText(String.valueOf(complete_video));
            introHolder.tvVideoTotal.setText(data.getTotal_video_num());

            int complete_exercise = data.getComplete_question();
            int total_exercise = data.getQuestion_num() == null ? 0 : Integer.parseInt(data.getQuestion_num());
            // The exercise bar uses the same percent rule, with completed questions over the
            // course question total.
            float curViewExerciseAnimProgress = ((float) complete_exercise / total_exercise) * 100;
            ValueAnimator exerciseLearnedAnim = new ValueAnimator();
            exerciseLearnedAnim = ValueAnimator.ofFloat(0, (curViewExerciseAnimProgress < 1 && curViewExerciseAnimProgress > 0) ?
                    1 : curViewExerciseAnimProgress).setDuration(300);
            exerciseLearnedAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    introHolder.pbExerciseComplete.setProgress((int) value);
                }
            });
            exerciseLearnedAnim.start();
            introHolder.tvExerciseComplete.setText(String.valueOf(complete_exercise));
            introHolder.tvExerciseTotal.setText(data.getQuestion_num());
        }

    }

    /**
     * Sends two independent requests for one video: the hot list (type 1, page 1, 20 items) and
     * the current page of normal comments (type 0). Each callback hides the loading window on its
     * own.
     */
    private void getCommmentData(final int id) {
        // The hot list is cleared before the request, while the normal list is cleared only when a
        // page-1 reply arrives, so old normal comments stay on screen until new ones replace them.
        hotCommentList.clear();
        //获取热门讨论
        mAPIService.getVideoCommentData(id, 1, 1, 20).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                List<VideoCommentBeanNew.DataBean> hotComment = response.getData().getData();
                if (hotComment != null) {
                    hotDiscussLine.setVisibility(View.VISIBLE);
                    hotCommentList.addAll(hotComment);
                }
                videoDetailHotDiscussAdapter.setIsBuy(isbuy || isVip);
                videoDetailHotDiscussAdapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
//热门讨论获取错误
                refreshLayout.refreshComplete();
                hotDiscussLine.setVisibility(View.GONE);
                videoDetailHotDiscussAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }
        });

        //获取一般讨论
        mAPIService.getVideoCommentData(id, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // Page 1 replaces the normal list and any later page is appended. The total from
                // the reply drives the count label and the tab title.
                if (commentPage == 1) {
                    normalCommentList.clear();
                }
                VideoCommentBeanNew commentBeanNews = response.getData();
                List<VideoCommentBeanNew.DataBean> normalComment = commentBeanNews.getData();
                int commentNum = commentBeanNews.getPage().getTotal();
                tvCommentNum.setText(String.valueOf(commentNum));
                // The tab title is capped, so 1500 comments read as 999+ while 42 reads as 42.
                if (commentNum > 999) {
                    adapter.setPageTitle(mContext, tlTab, 2, "评论(999+)");
                } else {
                    adapter.setPageTitle(mContext, tlTab, 2, "评论(" + commentNum + ")");
                }
                if (normalComment != null) {
                    noDiscussBg.setVisibility(View.GONE);
                    normalCommentList.addAll(normalComment);
                }
                videoDetailNormalDiscussAdapter.setIsBuy(isbuy || isVip);
                videoDetailNormalDiscussAdapter.notifyDataSetChanged();
                // Jumps back to the top of the list after each successful load.
                lvNormalDiscuss.setSelection(0);
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure it shows the empty view, clears the list and resets both count
                // displays to 0.
                noDiscussBg.setVisibility(View.VISIBLE);
                normalCommentList.clear();
                adapter.setPageTitle(mContext, tlTab, 2, "评论(0)");
                tvCommentNum.setText("0");
                videoDetailNormalDiscussAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }
        });

    }


    /**
     * Posts the comment to comment_video_id, the video chosen in the index strip. On success it
     * reloads page 1, clears and unfocuses the input, hides the face panel and the keyboard, and
     * enables the send button again.
     */
    private void submitComment(String content) {
        mAPIService.submitVideoComment(Integer.parseInt(comment_video_id), content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (llFaceContainer.getVisibility() == View.VISIBLE) {
                    llFaceContainer.setVisibility(View.GONE);
                }
                etDiscuss.clearFocus();
                commentPage = 1;
                getCommmentData(Integer.parseInt(comment_video_id));
                etDiscuss.setText("");
                etDiscuss.clearFocus();
                if (manager != null) {
                    manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0); //强制隐藏键盘
                }
                tvSendComment.setEnabled(true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                tvSendComment.setEnabled(true);
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success the course counts as in the cart for the button and for onBackPressed; errors
     * only show the server message.
     */
    private void addCartCourse(String courseid) {
        mAPIService.postAddShopCar(courseid, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(mContext, "课程已成功加入购物车", Toast.LENGTH_SHORT).show();
                is_incart = true;
                btnAddcart.setText("前往购物车");
                isAddCart = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Creates an order for this course, passing empty strings for the two extra arguments, and
     * opens ConfirmOrderActivity with the new order id as a string.
     */
    private void buyCourse(final String cid) {
        mAPIService.postSubmitOrder(cid, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivity(intent);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports watch data only for bought or VIP courses; replies are ignored. The last argument is
     * the elapsed seconds: a start at 1000 s and a report at 1090 s sends 90.
     */
    private void endVideoPlay(String vid, long startTimestamp, int currentPosition, int left_seconds) {
        if (isbuy || isVip) {
            mAPIService.postPlayEnd(vid, currentPosition + "", startTimestamp + "", left_seconds)
                    .enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {

                        }
                    });
        }
    }

    /**
     * The parameter is a Polyv id and hides the field with the same name. Any pending countdown is
     * removed first, and each branch that starts a video sets recLen to -1.
     */
    private void judgeNet(final String videolist) {
        handler.removeCallbacks(waitRunnable);
        int netType = NetworkUtil.GetNetype(mContext);
        boolean isCardNetAllow = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");

        switch (netType) {
            // The default branch covers every network type other than Wi-Fi and none. It plays at
            // PolyvBitRate.liuChang only if the cached mobile-data switch is on; otherwise it asks
            // the user first.
            default:
                if (isCardNetAllow) {
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);
                    recLen = -1;
                    danmuFragment.setVid(videolist, videoview);
                    videoview.setVid(videolist, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    new MyDailogBuilder(mContext).setTitle("提示")
                            .setContent("当前无wifi，是否允许用流量播放").addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                        @Override
                        public void cancelBtnOnClick(AlertDialog dialog) {
                            // Cancelling resumes the countdown only if it was in progress, that
                            // is, with a recLen between 1 and 5.
                            if (recLen > 0 && recLen <= 5) {
                                handler.post(waitRunnable);
                            }
                            dialog.dismiss();
                        }
                    }).addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                        @Override
                        public void confirmBtnOnClick(AlertDialog dialog) {
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            // After settings returns, onActivityResult calls judgeNet again, which
                            // reads the switch anew.
                            startActivityForResult(intent, VIDEO_PLAY_RESULT_NET);
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
            case NetworkUtil.NETTYPE_WIFI:
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                recLen = -1;
                danmuFragment.setVid(videolist, videoview);
                // On Wi-Fi the video starts at PolyvBitRate.ziDong without a prompt.
                videoview.setVid(videolist, PolyvBitRate.ziDong.getNum());
                break;
            case NetworkUtil.NETTYPE_NONE:
                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Countdown seconds before the next video. It is -1 when no countdown runs, and the code that
     * resumes a countdown checks for the range 1 to 5.
     */
    private int recLen;

    /**
     * Countdown tick, run through handler. It lowers recLen and shows the new value every second;
     * once recLen goes below 0 it opens the next video. Counting from 5, the screen shows 5, 4, 3,
     * 2, 1, 0, and the switch happens about six seconds after completion.
     */
    private Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen >= 0) {
                String content = String.format(getString(R.string.wait_for_next_video), recLen);
                SpannableString spStr = new SpannableString(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color));
                spStr.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(spStr);
                handler.postDelayed(this, 1000);
            } else {
                // Reached only when a countdown was started, which onCompletion does only below
                // the last index. With isfresh false, setNextData starts the next video at once
                // through judgeNet.
                videoDetailListAdapter.setSelectionId(selection_id + 1);
                setNextData(selection_id + 1, false);
            }

        }
    };

    /**
     * Review prompt for exercises that are already complete. The window is 84% of the display
     * width, and confirming opens ReExerciseActivity2 with the given id, stops the countdown and
     * uses request 5008.
     */
    private void showIntentWindow(final String video_id) {
        intentBuilder = new AlertDialog.Builder(mContext).create();
        Window window = intentBuilder.getWindow();
        intentBuilder.show();
        window.setContentView(R.layout.alertdialog_notitle);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(lp);
        TextView info = (TextView) window.findViewById(R.id.tv_info);
        info.setText("本节题目已全部做完，复习题目将不会获得积分");
        Button sure = (Button) window.findViewById(R.id.btn_sure);
        sure.setText("去做题");
        sure.setTextColor(Color.rgb(0, 183, 238));
        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", video_id);
                intent.putExtras(bundle);
                handler.removeCallbacks(waitRunnable);
                startActivityForResult(intent, 5008);
                intentBuilder.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentBuilder.dismiss();
            }
        });
    }

    /**
     * In portrait the share sheet is a full-width bottom dialog and the countdown is removed. In
     * landscape it is a right-side panel as tall as ScreenUtils' screen width, with no dimming.
     */
    private void showshareWindow(final String title, final String picUrl) {
        Window window1;
        if (!isLandscape) {
            handler.removeCallbacks(waitRunnable);
            shareBuilder = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            window1 = shareBuilder.getWindow();
            shareBuilder.show();
            window1.setContentView(R.layout.alertdialog_share);
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window1.getAttributes();
            lp.width = display.getWidth();
            window1.setAttributes(lp);
            window1.setGravity(Gravity.BOTTOM);
        } else {
            shareBuilder = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            window1 = shareBuilder.getWindow();
            shareBuilder.show();
            window1.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams lp = window1.getAttributes();
            lp.height = ScreenUtils.getScreenWidth(mContext);
            lp.dimAmount = 0.0f; // 去背景遮盖
            window1.setAttributes(lp);
            window1.setGravity(Gravity.RIGHT);
        }
        // Any dismissal, including after a share tap, restarts the countdown when recLen is
        // between 1 and 5.
        shareBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (recLen > 0 && recLen <= 5) {
                    handler.post(waitRunnable);
                }
            }
        });
        LinearLayout weixin = (LinearLayout) window1
                .findViewById(R.id.layout_wechat);
        LinearLayout weixinfriend = (LinearLayout) window1
                .findViewById(R.id.layout_moment);
        LinearLayout qq = (LinearLayout) window1.findViewById(R.id.layout_qq);
        LinearLayout qonze = (LinearLayout) window1
                .findViewById(R.id.layout_qonze);
        LinearLayout weibo = (LinearLayout) window1
                .findViewById(R.id.layout_weibo);
        // Each share target removes the countdown, shows the loading window and passes the course
        // link, the fixed text and the given title and picture to ShareUtil. update() or onPause
        // hides the loading window later.
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoDetailActivity.this, title, SHARE_STRING, SHARE_URL + cid, picUrl, 1, 5);
                shareBuilder.dismiss();
            }

        });
        weixinfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(VideoDetailActivity.this, title, SHARE_STRING, SHARE_URL + cid, picUrl, 0, 5);
                shareBuilder.dismiss();
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoDetailActivity.this, title, SHARE_STRING, SHARE_URL + cid, picUrl, 1, 5);
                shareBuilder.dismiss();
            }

        });

        qonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(VideoDetailActivity.this, title, SHARE_STRING, SHARE_URL + cid, picUrl, 0, 5);
                shareBuilder.dismiss();
            }

        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(VideoDetailActivity.this, title, SHARE_STRING, SHARE_URL + cid, picUrl, 5);
                shareBuilder.dismiss();
            }
        });
    }

    /**
     * In full screen, back only returns to portrait. Otherwise it sets results, closes an open
     * face panel instead of leaving, and finishes only when no panel is open.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            changeToPortrait();
        } else {
            // Both results can apply; because the 5021 result is set later, it replaces result 1.
            if (isAddCart) {
                setResult(1);
            }
            // An unfinished video counts as nearly done when more than 1 ms and at most 60000 ms
            // remain. For example, position 560000 of 600000 leaves 40000, so result 5021 is
            // returned with the module id.
            if (videolist != null && videolist.size() != 0 && Integer.parseInt(videolist.get(selection_id).getIs_complete()) == 0) {

                if (videoview.getDuration() - videoview.getCurrentPosition() > 1
                        && videoview.getDuration() - videoview.getCurrentPosition() <= 60000) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5021, intent);
                }
            }
            if (llFaceContainer.getVisibility() == View.VISIBLE) {
                etDiscuss.clearFocus();
                llFaceContainer.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Pauses the player and the danmu. For bought or VIP courses that have started playing, it
     * reports the current position and the seconds watched since the last start or resume.
     */
    @Override
    public void onPause() {
        //友盟统计
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoadWindow();
        super.onPause();
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pause();
            //不是试看数据需要回传播放
            if ((isbuy || isVip) && startTimestamp > 0) {
                endVideoPlay(video_id, startTimestamp, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - startTimestamp));
            }
        }
    }

    /**
     * Restarts only a paused player and resets startTimestamp, so the next report counts from this
     * resume and not from the first start.
     */
    @Override
    public void onResume() {

        if (videoview.isPauseState()) {
            videoview.start();
            danmuFragment.resume();
            startTimestamp = System.currentTimeMillis() / 1000;
        }
        //友盟统计
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    /**
     * Removes the unread listener, the receiver, the bus registration, the stored key and the
     * sensor listener. It clears every pending handler message and callback, including countdown
     * ticks and download updates, before releasing the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        addUnreadCountChangeListener(false);
        unregisterReceiver(netChangeReceiver);
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
        mOrientationEventListener.disable();
        handler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            videoview.release(true);
        }
    }

    /**
     * Share from the controller uses the current video's title and image.
     */
    @Override
    public void onShare() {
        showshareWindow(video_title, pic_url);
    }

    /**
     * Tapping a row in the video list changes the current video only for buyers, or for rows whose
     * isfree is "1". isfresh true leaves the new video in the pre-play state until play is tapped.
     */
    @Override
    public void onItemClick(int position) {
        if (isbuy || isVip || videolist.get(position).getIsfree().equals("1")) {
            setNextData(position, true);
        }
    }

    /**
     * canExercise is a shared field, so evaluating the tapped row here also changes what the
     * exercise button does for the current video until another video becomes current.
     */
    @Override
    public void onExerciseClick(int position) {
        VideoDetailBean.VideosBean videosBean = videolist.get(position);
        int question_num;
        if (videosBean.getQuestion_num() == null) {
            question_num = 0;
        } else {
            question_num = Integer.parseInt(videosBean.getQuestion_num());
        }
        if (videosBean.getComplete_question() < question_num) {
            canExercise = 1;
        } else {
            if (question_num == 0) {
                canExercise = -1;
            } else {
                canExercise = 0;
            }
        }
        // Non-buyers get a toast; buyers follow the same three-way choice as the exercise button,
        // using the tapped video's id.
        if (!(isbuy || isVip)) {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        } else {
            switch (canExercise) {
                case -1:
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    //这里出现复习页
                    showIntentWindow(videosBean.getVid());
                    break;
                case 1:
                    handler.removeCallbacks(waitRunnable);
                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vid", Integer.parseInt(videosBean.getVid()));
                    bundle.putString("from", "视频");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5008);
                    break;
            }
        }
    }

    /**
     * Any Boolean event on the bus hides the loading window; the value itself is not read.
     */
    @Override
    public void update(Event<Boolean> event) {
        hideLoadWindow();
    }

    /**
     * Marks that the next onPrepared comes from a bitrate switch, so playback continues where it
     * is instead of jumping to the saved position.
     */
    @Override
    public void onBitRateChange() {
        isBitrateChange = true;
    }

    /**
     * Sends a like only if the current video is not liked yet. Repeat taps show a toast and send
     * nothing.
     */
    @Override
    public void onLikeClick() {
        if (videolist.get(selection_id).getLiked() == 0) {
            sendPrise(videolist.get(selection_id).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the like count string goes up by one, for example "12" to "13", and the video is
     * marked liked. Both changes use selection_id as it is when the reply arrives.
     */
    private void sendPrise(String vid) {
        mAPIService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                String temp = videolist.get(selection_id).getLike();
                int countNum = Integer.parseInt(temp);
                String likeNum = String.valueOf(countNum + 1);
                videolist.get(selection_id).setLike(likeNum);
                mediaController.setVideoLikedNum(likeNum);
                videolist.get(selection_id).setLiked(1);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the intro page views with ButterKnife against the inflated page, not against the
     * activity.
     */
    class CourseIntroHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course_intro)
        TextView tvCourseIntro;
        @BindView(R.id.tv_learned_num)
        TextView tvLearnedNum;
        @BindView(R.id.itv_to_rank)
        IconTextView itvToRank;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_excercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_evaluate_num)
        TextView tvEvaluateNum;
        @BindView(R.id.ll_evaluate_result_container)
        LinearLayout llEvaluateResultContainer;
        @BindView(R.id.ll_evaluate_container)
        LinearLayout llEvaluateContainer;
        @BindView(R.id.ll_student_rank_container)
        LinearLayout llStudentRankContainer;
        @BindView(R.id.ll_user_evaluate_result_container)
        LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.tv_user_evaluate_num)
        TextView tvUserEvaluateNum;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.pb_video_learn)
        ProgressBar pbVideoLearn;
        @BindView(R.id.tv_video_learned)
        TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        TextView tvVideoTotal;
        @BindView(R.id.pb_exercise_complete)
        ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_exercise_complete)
        TextView tvExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        TextView tvExerciseTotal;
        @BindView(R.id.ll_video_progress_container)
        LinearLayout llVideoProgressContainer;
        @BindView(R.id.ll_exercise_progress_container)
        LinearLayout llExerciseProgressContainer;
        @BindView(R.id.ll_evaluate_all_container)
        LinearLayout llEvaluateAllContainer;
        @BindView(R.id.itv_detail_share)
        IconTextView itvDetailShare;

        CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the video-list page header views and the list itself in the same way.
     */
    class VideoListHolder {
        @BindView(R.id.lv_video)
        ListView lvVideo;
        @BindView(R.id.tv_ep)
        TextView tvEp;
        @BindView(R.id.tv_update_status)
        TextView tvUpdateStatus;
        @BindView(R.id.iv_download_all)
        ImageView ivDownloadAll;
        @BindView(R.id.iv_video_share)
        IconTextView tvVideoShare;

        VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Centers the tapped index: offset = item left − half the screen width + half the item width.
     * For example, 700 − 540 + 60 = 220 pixels to the right. It then points the comment tab at
     * that video and reloads page 1 without touching playback.
     */
    @Override
    public void onItemClick(RecycleVideoIndexAdapter.ViewHolder videoIndexAdapter) {
        rvVideoIndex.smoothScrollBy(videoIndexAdapter.itemView.getLeft() - ScreenUtils.getScreenWidth(mContext) / 2 + videoIndexAdapter.itemView.getWidth() / 2, 0);
        tvVideoIndex.setText(videoIndexList.get(videoIndexAdapter.getAdapterPosition()).getIndexStr());
        tvCommentVideoName.setText(videolist.get(videoIndexAdapter.getAdapterPosition()).getTitle());
        commentPage = 1;
        comment_video_id = videolist.get(videoIndexAdapter.getAdapterPosition()).getVid();
        getCommmentData(Integer.parseInt(comment_video_id));
    }


    /**
     * The parameter hides the field. The old field value is still needed to clear the old index
     * selection before this.selection_id is replaced, and the watch report and stopPlayback run
     * before any field changes.
     */
    private void setNextData(int selection_id, boolean isfresh) {
        handler.removeCallbacks(waitRunnable);
        recLen = -1;
        // Reports the video being left, using the player's position in seconds and the time since
        // startTimestamp.
        endVideoPlay(video_id, startTimestamp, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - startTimestamp));
        videoview.stopPlayback();
        VideoDetailBean.VideosBean videosBean = videolist.get(selection_id);
        video_plid = videosBean.getPl_id();
        video_title = videosBean.getTitle();
        tvVideoName.setText("即将播放 : " + video_title);
        pic_url = videosBean.getImg();
        int question_num;
        if (videosBean.getQuestion_num() == null) {
            question_num = 0;
        } else {
            question_num = Integer.parseInt(videosBean.getQuestion_num());
        }
        // Same rule as in getVideoData: remaining questions give 1, a video without questions
        // gives -1, and a completed video gives 0.
        if (videosBean.getComplete_question() < question_num) {
            canExercise = 1;
        } else {
            if (question_num == 0) {
                canExercise = -1;
            } else {
                canExercise = 0;
            }
        }

        videoIndexList.get(this.selection_id).setSelected(false);
        videoIndexList.get(selection_id).setSelected(true);
        videoIndexAdapter.notifyDataSetChanged();

        this.selection_id = selection_id;
        video_id = videosBean.getVid();
        comment_video_id = video_id;
        mediaController.setCanLikeVideo(isbuy || isVip, videosBean.getLiked() == 1, videosBean.getLike());
        commentPage = 1;
        // isfresh true shows the pre-play overlay and waits for a tap; false plays at once through
        // judgeNet.
        if (isfresh) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }
            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }
            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }
            if (tvPlay.getVisibility() == View.GONE) {
                tvPlay.setVisibility(View.VISIBLE);
            }
            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            judgeNet(video_plid);
        }
    }

    /**
     * Download taps from list rows go through the same storage permission check as download-all.
     */
    @Override
    public void onDownloadClick(int position, boolean isDownloadAll) {
        checkPermission(position, isDownloadAll);
    }

    /**
     * Buyers only. It checks the path and the network, then calls Video.loadVideo for every video
     * in order. The another_* fields end on the last video, while each loaded result is matched
     * again by its pl_id in startDownloadVideo.
     */
    private void downloadAllVideo() {
        isDownloadAll = true;
        if (isbuy || isVip) {
            if (downloadpath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean isCardNetAllow = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");

                switch (netType) {
                    default:
                        if (isCardNetAllow) {
                            Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                            int size = videolist.size();
                            for (int i = 0; i < size; i++) {
                                another_video_plid = videolist.get(i).getPl_id();
                                another_selection_id = i;
                                Video.loadVideo(another_video_plid, mOnVideoLoaded);
                            }
                        } else {
                            // Without the switch, confirming opens settings with
                            // VIDEO_DOWNLOAD_RESULT_NET. onActivityResult runs downloadAllVideo
                            // again if the switch is then on.
                            new MyDailogBuilder(mContext).setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量下载").addCancelBtn().addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                @Override
                                public void confirmBtnOnClick(AlertDialog dialog) {
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivityForResult(intent, VIDEO_DOWNLOAD_RESULT_NET);
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                        break;
                    case NetworkUtil.NETTYPE_WIFI:
                        Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                        int size = videolist.size();
                        for (int i = 0; i < size; i++) {
                            another_video_plid = videolist.get(i).getPl_id();
                            another_selection_id = i;
                            Video.loadVideo(another_video_plid, mOnVideoLoaded);
                        }
                        break;
                    case NetworkUtil.NETTYPE_NONE:
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives each loaded video; null means the load failed. It lists one entry per bitrate name
     * for the video's definition count, and finished downloads are left alone.
     */
    Video.OnVideoLoaded mOnVideoLoaded = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(Video video) {
            if (video == null) return;//加载视频错误

            int size = BitRateEnum.getBitRateNameArray(video.getDfNum()).length;
            List<CJKTVideo> videoList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                CJKTVideo videos = new CJKTVideo();
                String[] videoName = BitRateEnum.getBitRateNameArray(video.getDfNum());
                videos.title = videoName[i];
                videoList.add(videos);
            }


            //已下载完成的视频不再处理
            String video_vid = video.getVid();
            if (!dbManager.isAddDownloadfinish(video_vid)) {
                // A video already in the downloading table is stopped if its downloader is running
                // and this is a single download, so a tap toggles pause. Otherwise it resumes at
                // the bitrate stored for it.
                if (dbManager.isAddDownloading(video_vid)) {//正在下载,则暂停下载
                    VideoDownloadInfo info = dbManager.getDownloadingFile(video_vid);
                    PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                    if (polyvDownloader != null && dbManager != null && polyvDownloader.isDownloading() && !isDownloadAll) {
                        polyvDownloader.stop();
                        videoDetailListAdapter.notifyDataSetChanged();
                    } else {//没在下载则继续下载视频
                        startDownloadVideo(video, info.getBitrate());
                    }
                } else {
                    // A new download-all uses bitrate number size, the number of the last entry
                    // because entries are numbered from 1. A single download lets the user choose.
                    if (isDownloadAll) {
                        startDownloadVideo(video, videoList.size());
                    } else {
                        startDownloadVideoWithBitRate(video, videoList);
                    }
                }
            }
        }
    };


    //指定码率下载视频
    private void startDownloadVideoWithBitRate(final Video v, List<CJKTVideo> videoList) {
        // Bitrate picker at 80% of the display width. List row i maps to bitrate i + 1, so the
        // second row starts bitrate 2.
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        final Window window = builder.getWindow();
        builder.show();
        window.setContentView(R.layout.alertdialog_singlechoice);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
        ListView listView = (ListView) window.findViewById(R.id.list_bitrate);
        listView.setAdapter(new ListViewVideoBitrateAdapter(mContext, videoList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int bitrate = i + 1;
                final VideoDownloadInfo info = new VideoDownloadInfo(
                        another_video_plid, v.getDuration(), v.getFileSize(bitrate),
                        videolist.get(another_selection_id).getQuestion_num() == null ? 0 : Integer.parseInt(videolist.get(another_selection_id).getQuestion_num()),
                        bitrate, downloadpath, "", videolist.get(another_selection_id).getDateline());
                info.setTitle(videolist.get(another_selection_id).getTitle());

                // The row is added to the downloading table only once, and the progress listener
                // is set before start() so that early callbacks are reported.
                if (!dbManager.isAddDownloading(v.getVid())) {
                    dbManager.addDownloadingFile(info);
                }
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videolist.get(another_selection_id).getPl_id(), bitrate);
                setDownloadListener(downloader, info, videolist.get(another_selection_id).getVid());
                downloader.start();
                videoDetailListAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Intent intent = new Intent(mContext, DownloadListActivity.class);
                pi = PendingIntent.getActivity(mContext, 0, intent, 0);
                notify = new Notification();
                notify.flags = Notification.FLAG_AUTO_CANCEL;
                contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
                notify.contentView = contentView;
                notify.tickerText = "正在下载";
                notify.icon = R.mipmap.icon_logo;
                notify.contentIntent = pi;
                contentView.setTextViewText(R.id.tv_title, videolist.get(another_selection_id).getTitle());
                contentView.setTextViewText(R.id.tv_percent, "0%");
                contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                // The notification id is the numeric vid of the video, so later progress updates
                // for the same video replace this notification.
                nm.notify(Integer.parseInt(videolist.get(another_selection_id).getVid()), notify);
                builder.dismiss();
            }
        });
    }


    /**
     * Finds the list entry whose pl_id equals the loaded video's id; if several match, the last
     * one wins. It records the download, starts it and posts a 0% notification.
     */
    private void startDownloadVideo(Video v, int bitrate) {
        VideoDetailBean.VideosBean videosBean = null;
        for (VideoDetailBean.VideosBean videosBean1 : videolist) {
            if (videosBean1.getPl_id().equals(v.getVid())) {
                videosBean = videosBean1;
            }
        }

        final VideoDownloadInfo info = new VideoDownloadInfo(
                videosBean.getPl_id(), v.getDuration(), v.getFileSize(bitrate),
                videosBean.getQuestion_num() == null ? 0 : Integer.parseInt(videosBean.getQuestion_num()),
                bitrate, downloadpath, "", videosBean.getDateline());
        info.setTitle(videosBean.getTitle());
        if (!dbManager.isAddDownloading(videosBean.getPl_id())) {
            dbManager.addDownloadingFile(info);
        }
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videosBean.getPl_id(), bitrate);
        downloader.start();
        setDownloadListener(downloader, info, videosBean.getVid());
        // 获取通知管理器
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 初始化Intent意图
        Intent intent = new Intent(mContext, DownloadListActivity.class);
        pi = PendingIntent.getActivity(mContext, 0, intent, 0);
        notify = new Notification();

        notify.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notify.contentView = this.contentView;

        notify.tickerText = "正在下载";
        notify.icon = R.mipmap.icon_logo;
        notify.contentIntent = pi;
        contentView.setTextViewText(R.id.tv_title, videosBean.getTitle());
        contentView.setTextViewText(R.id.tv_percent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        nm.notify(Integer.parseInt(videosBean.getVid()), notify);
        videoDetailListAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the downloader callbacks into messages on handler. That handler is created with the
     * activity, so the database, notification and list updates run on the main thread.
     */
    private void setDownloadListener(PolyvDownloader downloader, final VideoDownloadInfo downloadInfo, final String vid) {
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            private long total;

            @Override
            public void onDownloadSuccess() {
                //下载成功的回调
                Message message = new Message();
                // A success message carries the full download info, so the handler can move the
                // row into the finished table.
                message.what = SUCCESS;
                message.obj = downloadInfo;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                //下载失败的回调
                Message message = new Message();
                message.what = FAILURE;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onDownload(long current, long total) {
                this.total = total;
                // Progress messages carry the byte counts and the ids needed to update both the
                // database row and the matching notification.
                Message message = new Message();
                message.what = REFRESH_PROGRESS;
                Bundle bundle = new Bundle();
                bundle.putLong("current", current);
                bundle.putLong("total", total);
                bundle.putString("vid", vid);
                bundle.putString("pl_id", downloadInfo.getVid());
                bundle.putInt("bitrate", downloadInfo.getBitrate());
                bundle.putString("title", downloadInfo.getTitle());
                message.setData(bundle);
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Shared main-thread handler. It runs the countdown callbacks and also handles download
     * messages. Progress percent uses long math: 30000000 of 120000000 bytes gives 25.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新界面
            switch (msg.what) {
                case REFRESH_PROGRESS:
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    int percent = (int) (100L * current / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String temp_vid = msg.getData().getString("vid");
                    // The percentage is stored by pl_id and bitrate. The notification bar itself
                    // receives the raw byte counts cast to int.
                    dbManager.updatePercent(msg.getData().getString("pl_id"), bitrate, percent);
                    String title = msg.getData().getString("title");
                    contentView.setTextViewText(R.id.tv_title, title);
                    contentView.setTextViewText(R.id.tv_percent, percent + "%");
                    contentView.setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    nm.notify(Integer.parseInt(temp_vid), notify);

                    break;

                case SUCCESS:
                    // Success writes 100%, moves the row from the downloading table to the
                    // finished table once, and posts a success notification only for single
                    // downloads.
                    VideoDownloadInfo info = (VideoDownloadInfo) msg.obj;
                    dbManager.updatePercent(info.getVid(), info.getBitrate(), 100);
                    dbManager.deleteDownloadingFile(info.getVid());
                    if (!dbManager.isAddDownloadfinish(info.getVid())) {
                        dbManager.addDownloadfinishFile(info);
                    }
                    if (!isDownloadAll) {
                        contentView.setTextViewText(R.id.tv_title, "视频下载成功");
                        contentView.setTextViewText(R.id.tv_percent, "100%");
                        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
                        nm.notify(Integer.parseInt(msg.getData().getString("vid")), notify);
                    }
                    videoDetailListAdapter.notifyDataSetChanged();

                    break;

                case FAILURE:

                    // Failure marks the notification as failed with 0% progress; the database rows
                    // are left as they are.
                    contentView.setTextViewText(R.id.tv_title, "视频下载失败");
                    contentView.setTextViewText(R.id.tv_percent, "0%");
                    contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                    nm.notify(Integer.parseInt(msg.getData().getString("vid")), notify);
                    break;
            }
        }
    };


    /**
     * Forwards results to the share SDK first. Request 5008 comes from the exercise screens: it
     * resumes a countdown that was in progress, and result 5021 refreshes exercise data without
     * advancing and passes the module result on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(VideoDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5008) {
            if (recLen > 0 && recLen <= 5) {
                handler.post(waitRunnable);
            }
            if (resultCode == 5021) {
                refreshExerciseInfo(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(5021, intent);
            }
        }
        // Result 5022 from any request refreshes the data and then moves on to the next video.
        if (resultCode == 5022) {
            refreshExerciseInfo(true);
        }
        // The settings screen may have changed the mobile-data switch; judgeNet reads it again.
        if (requestCode == VIDEO_PLAY_RESULT_NET) {
            judgeNet(video_plid);
        }
        // The download retry runs only if the switch is now on, either as download-all or as the
        // single video kept in another_video_plid.
        if (requestCode == VIDEO_DOWNLOAD_RESULT_NET) {
            if (CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH")) {
                if (isDownloadAll) {
                    downloadAllVideo();
                } else {
                    Video.loadVideo(another_video_plid, mOnVideoLoaded);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the course again. It replaces videolist only when the reply has videos and updates
     * the course exercise counts. If isfresh is true, it moves to the next video, or wraps to
     * index 0 with a toast: with 10 videos, index 9 goes to 0.
     */
    private void refreshExerciseInfo(final boolean isfresh) {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean data = response.getData();
                if (data.getVideos() != null && data.getVideos().size() != 0) {
                    videolist.clear();
                    videolist.addAll(data.getVideos());
                    videoDetailListAdapter.notifyDataSetChanged();
                }
                if (data.getExercise() != null) {
                    exerciseid = data.getExercise().getId();
                    if (exerciseid != null) {
                        if (data.getExercise().getQ_num() != null) {
                            all_q_num = Integer.parseInt(data.getExercise().getQ_num());
                        } else {
                            all_q_num = 0;
                        }
                        if (data.getExercise().getDoX() != null) {
                            all_q_do = Integer.parseInt(data.getExercise().getDoX());
                        } else {
                            all_q_do = 0;
                        }
                    }
                }
                if (isfresh) {
                    if (selection_id < videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(selection_id + 1);
                        setNextData(selection_id + 1, true);
                    } else {
                        if (selection_id == videolist.size() - 1) {
                            videoDetailListAdapter.setSelectionId(0);
                            setNextData(0, true);
                            Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error the move to the next video still happens, so the user is not left on
                // the finished video.
                if (isfresh) {
                    if (selection_id < videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(selection_id + 1);
                        setNextData(selection_id + 1, true);
                    } else {
                        if (selection_id == videolist.size() - 1) {
                            videoDetailListAdapter.setSelectionId(0);
                            setNextData(0, true);
                            Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                hideLoadWindow();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The permission dispatcher calls this once storage write permission is granted, with the
     * arguments given to checkPermission.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void requestPermission(int position, boolean isDownloadAll) {
        handlDownload(position, isDownloadAll);
    }

    /**
     * Explains the need for storage access; proceed() asks the system again and cancel() drops the
     * request.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationale(final PermissionRequest request) {
        new MyDailogBuilder(mContext).setTitle("温馨提示")
                .setContent("开启文件存储权限，允许视频下载到本地")
                .addConfirmBtn("开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        request.proceed();
                        dialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog dialog) {
                        request.cancel();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * After a permanent denial, the only way offered is the app's system details page.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void neverAskAgain() {
        new MyDailogBuilder(mContext).setTitle("温馨提示")
                .setContent("文件存储权限被拒绝，请前往设置页面手动为星光学堂开启权限。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                packageURI);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Enters the permission flow. Every download path starts here, so handlDownload runs only once
     * storage permission is held.
     */
    private void checkPermission(int position, boolean isDownloadAll) {
        VideoDetailActivityPermissionsDispatcher.requestPermissionWithCheck(VideoDetailActivity.this, position, isDownloadAll);
    }

    /**
     * Passes the grant results to the dispatcher, which calls requestPermission or one of the
     * denial handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoDetailActivityPermissionsDispatcher.onRequestPermissionsResult(VideoDetailActivity.this, requestCode, grantResults);
    }


    /**
     * Stores the download-all flag for mOnVideoLoaded and the handler. The single-video branch
     * sets another_video_plid and another_selection_id before the network check, so a later retry
     * acts on the same row.
     */
    private void handlDownload(int position, boolean isDownloadAll1) {
        this.isDownloadAll = isDownloadAll1;
        if (isbuy || isVip) {
            if (isDownloadAll1) {
                downloadAllVideo();
            } else {
                if (downloadpath != null) {
                    int netType = NetworkUtil.GetNetype(mContext);
                    boolean isCardNetAllow = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                    another_video_plid = videolist.get(position).getPl_id();
                    another_selection_id = position;
                    switch (netType) {
                        default:
                            if (isCardNetAllow) {
                                Video.loadVideo(another_video_plid, mOnVideoLoaded);
                                Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                            } else {
                                new MyDailogBuilder(mContext).setTitle("提示")
                                        .setContent("当前无wifi，是否允许用流量下载").addCancelBtn().addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                    @Override
                                    public void confirmBtnOnClick(AlertDialog dialog) {
                                        Intent intent = new Intent(mContext, SettingActivity.class);
                                        startActivityForResult(intent, VIDEO_DOWNLOAD_RESULT_NET);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                            break;
                        case NetworkUtil.NETTYPE_WIFI:
                            Video.loadVideo(another_video_plid, mOnVideoLoaded);
                            break;
                        case NetworkUtil.NETTYPE_NONE:
                            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                    }

                } else {
                    Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener is created once, so that add (true) and remove (false) pass the same instance.
     * The contact button shows the dot image whenever the unread count is not zero.
     */
    private void addUnreadCountChangeListener(boolean flag) {
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    if (count == 0) {
                        ivVideoDetailContract.setBackgroundResource(R.drawable.icon_detail_contact);
                    } else {
                        ivVideoDetailContract.setBackgroundResource(R.drawable.icon_detail_contact_dot);
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, flag);
    }

    private UnreadCountChangeListener unreadCountChangeListener;

    // 网络状态监听
    private class NetWorkStateChangeReceiver extends BroadcastReceiver {

        /**
         * Changes the bitrate of a video that is playing when the network type changes: Wi-Fi uses
         * ziDong and mobile uses liuChang. isBitrateChange keeps the following onPrepared from
         * seeking. Only the toast path runs when nothing is playing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (videoview != null && videoview.isPlaying()) {
                                isBitrateChange = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (videoview != null && videoview.isPlaying()) {
                                isBitrateChange = true;
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no active network, it checks again after one second. It then shows the
                    // no-network toast if there is still none, and switches to liuChang if mobile
                    // is connected and a video is playing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
                            NetworkInfo info = cm.getActiveNetworkInfo();
                            if (info == null) {
                                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    if (videoview != null && videoview.isPlaying()) {
                                        isBitrateChange = true;
                                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            } else {
                // The path for API levels below 21 checks the Wi-Fi network first, so Wi-Fi wins
                // when both report connected.
                NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mMobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mWiFiNetworkInfo.isConnected()) {//如果WIFI已连接
                    if (videoview != null && videoview.isPlaying()) {
                        isBitrateChange = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mMobileNetworkInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isBitrateChange = true;
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
