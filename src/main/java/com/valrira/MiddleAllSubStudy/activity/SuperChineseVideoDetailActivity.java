/*
 * Drives a course video screen: getVideoData loads the course and its entries into videolist,
 * picks selection_id, and fills three pager tabs (introduction, video list, comments), while a
 * PolyvVideoView plays one entry with a danmu fragment kept in step. selection_id, video_plid,
 * video_id and comment_video_id together describe the current entry; setNextData moves them and
 * judgeNet starts playback after checking the network. When a video completes, waitRunnable counts
 * down on the shared handler and then advances. Downloads go through Video.loadVideo and
 * mOnVideoLoaded into DBManager tables, and progress comes back as handler messages. bindListener
 * uses holders built in initView, so initView must run first.
 */
package com.valrira.MiddleAllSubStudy.activity;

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
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the listener for its own adapters and controller. onItemClick(int) comes from the video
 * list and onItemClick(ViewHolder) from the index strip in the comments tab. onDownloadClick and
 * onExerciseClick come from list rows. onBitRateChange, onLikeClick and onShare come from the
 * media controller, onRefresh and onLoadMore from the comment refresh layout, and update from the
 * EventBus Boolean registration made in initView.
 */
public class SuperChineseVideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout
        .OnLoadMoreListener, RecycleVideoIndexAdapter.OnItemClickListener, MediaController.OnBitRateChangeListener,
        MediaController.OnLikeClickListener, MediaController.OnShareListener, VideoDetailListAdapter.OnExerciseClickListener, VideoDetailListAdapter
        .OnDownloadClickListener, VideoDetailListAdapter.OnItemClickListener, EventObserver<Boolean> {

    /**
     * Views of the introduction page. ButterKnife binds them against the page layout inflated in
     * initView, not the activity layout, so they are null until initView runs.
     */
    CourseIntroHolder introHolder;

    @BindView(R.id.tv_video_share)
    TextView tvVideoShare;
    @BindView(R.id.ll_do_exercise)
    LinearLayout llDoExercise;
    @BindView(R.id.tv_do_video_exercise)
    TextView tvDoVideoExercise;
    /**
     * Views of the video-list page, bound the same way. Its lvVideo receives
     * videoDetailListAdapter and, when the course has an exercise, a footer added in getVideoData.
     */
    VideoListHolder videoListHolder;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price_line)
    TextView tvOldPriceLine;
    @BindView(R.id.ll_yprice_container)
    LinearLayout llYpriceContainer;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.ll_price_container)
    LinearLayout llPriceContainer;
    @BindView(R.id.btn_addcart)
    Button btnAddcart;
    @BindView(R.id.ll_to_buy)
    LinearLayout llToBuy;
    /**
     * Bound to R.id.tv_to_buy; a click on it and a click on llToBuy both call buyCourse with the
     * same cid.
     */
    @BindView(R.id.tv_to_buy)
    FrameLayout flToBuyContainer;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tab_tl)
    TabLayout tlTab;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.rl_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @BindView(R.id.view_change)
    LinearLayout layoutChange;
    @BindView(R.id.tv_value)
    TextView tvValue;
    /**
     * The player. The listeners set in bindListener use its events to drive the controller, the
     * danmu overlay, the end-of-video panel and the seek, brightness and volume overlays.
     */
    @BindView(R.id.video_view)
    PolyvVideoView videoview;
    @BindView(R.id.media_controller)
    MediaController mediaController;
    @BindView(R.id.myLinearLayout)
    LinearLayout llVideoContainer;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_videoname)
    TextView tvVideoName;
    @BindView(R.id.rl_nextvideo)
    RelativeLayout rlNextVideo;
    @BindView(R.id.tv_wait_time)
    TextView tvWaiteTime;
    @BindView(R.id.ll_input_code)
    LinearLayout llInputCode;
    @BindView(R.id.et_getFreeCode)
    EditText etGerFreeCode;
    @BindView(R.id.btn_getFreeCode)
    Button btnGetFreeCode;
    @BindView(R.id.btn_confrim)
    Button btnConfrim;
    @BindView(R.id.iv_back_img)
    ImageView ivBack;
    ImageView imageLogo;

    /**
     * Created in addFragment during initPlayer and not replaced afterwards. Listeners start,
     * pause, resume and seek it alongside videoview, and judgeNet gives it the same plid before
     * the video itself is set.
     */
    private PolyvPlayerDanmuFragment danmuFragment;
    private VpVideoDetailAdapter adapter;

    /**
     * Window width and height read in initPlayer. adjusted_h is the 16:9 height for that width,
     * and changeToPortrait reuses it to restore the player box. E.g. w = 1080 gives ceil(1080 /
     * 1.777…) = ceil(607.5) = 608.
     */
    private int w, h, adjusted_h;
    private float ratio;
    private int lastChoosedIndex = 0;
    /**
     * Flipped, not assigned, by both changeToLandscape and changeToPortrait, so those two calls
     * must alternate for it to stay true only while in landscape. onBackPressed, onCompletion and
     * showshareWindow branch on it.
     */
    private boolean isLandscape = false;
    /**
     * Landscape direction last passed to setRequestedOrientation. The sensor listener compares it
     * with orientationFlag so that it requests a change only when the direction actually flips.
     */
    private int lastOrientation;
    /**
     * Landscape direction last reported by the sensor listener. It starts at 0, which equals
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so changeToLandscape requests normal landscape
     * until the sensor has reported a band.
     */
    private int orientationFlag;

    private OrientationEventListener mOrientationEventListener;

    /**
     * Page views for vpContainer in a fixed order: 0 introduction, 1 video list, 2 comments.
     * getVideoData's setCurrentItem(1) and the setPageTitle calls with index 2 depend on this
     * order.
     */
    private List<View> viewList;

    private NetWorkStateChangeReceiver netChangeReceiver;

    /**
     * Course entries in server order. It is the same list object handed to videoDetailListAdapter,
     * so addAll or clear followed by notifyDataSetChanged updates the list page. selection_id,
     * another_selection_id and index-strip positions all index into it.
     */
    private List<VideoDetailBean.VideosBean> videolist;

    private VideoDetailListAdapter videoDetailListAdapter;

    private RecyclerView rvVideoIndex;
    private RecycleVideoIndexAdapter videoIndexAdapter;
    private LinearLayoutManager videoIndexManager;
    /**
     * Index chips for the comments tab, built in getVideoData with one chip per videolist entry in
     * the same order. Their selected flag follows selection_id through setNextData.
     */
    private List<RecycleVideoIndexAdapter.VideoIndexData> videoIndexList;
    private TextView tvVideoIndex;
    private AlwaysMarqueeTextView tvCommentVideoName;
    private TextView tvCommentNum;
    /**
     * Hot comments shown in the list header; cleared at the start of each getCommmentData call and
     * refilled from page 1.
     */
    private List<VideoCommentBeanNew.DataBean> hotCommentList;
    /**
     * Paged normal comments; replaced when page 1 arrives and appended to by onLoadMore.
     */
    private List<VideoCommentBeanNew.DataBean> normalCommentList;
    private MyListView lvHotDiscuss;
    private ListView lvNormalDiscuss;
    private VideoDetailHotDiscussAdapter videoDetailHotDiscussAdapter;
    private VideoDetailNormalDiscussAdapter videoDetailNormalDiscussAdapter;
    private RelativeLayout hotDiscussLine;
    private FrameLayout noDiscussBg;
    private CanRefreshLayout refreshLayout;

    //课程介绍
    private String cid;
    /**
     * Video id from the launching intent. getVideoData starts buyers on the entry whose getVid()
     * matches it, and refreshExerciseInfo sends it again with its request.
     */
    private String vid;
    private String sid;
    /**
     * True once the detail response reports is_buy == 1. It gates playing non-free entries,
     * downloads, exercises, likes, the comment input, the end-of-video countdown and the play-time
     * reports in endVideoPlay.
     */
    private boolean isbuy;
    /**
     * Whether the course is already in the cart; decides whether btnAddcart opens the cart screen
     * or calls addCartCourse.
     */
    private boolean is_incart = false;

    /**
     * Player id that judgeNet plays. For non-buyers it is the try video's id from the detail
     * response, not an entry's, while video_id still points at entry 0.
     */
    private String video_plid;

    /**
     * Server id of the current entry. It is parsed as an int for the exercise screen and sent with
     * play-time reports; it holds "-1" until getVideoData fills it.
     */
    private String video_id = "-1";
    // The video whose comments the comments tab shows. Picking an index there changes it alone,
    // and playing a video sets it with video_id.
    private String comment_video_id = "-1";

    /**
     * Title of the current entry for buyers and the course title for non-buyers; shown in the
     * landscape controller and used as the share title from the player.
     */
    private String video_title;

    //下载路径
    private String downloadpath;
    /**
     * Set by the replay button. The next onPrepared clears it and skips the jump to last_position,
     * so the video starts from the beginning.
     */
    private boolean isReplay = false;
    //等待进入下一个视频的时间
    private int recLen;
    /**
     * Set after a successful add-to-cart so that onBackPressed returns result code 1.
     */
    private boolean isAddCart = false;
    /**
     * Seek target in milliseconds, built up during a horizontal swipe. 0 means no swipe is in
     * progress: the first change event seeds it from the current position and the end event resets
     * it.
     */
    private int fastForwardPos = 0;
    /**
     * pi, contentView, nm and notify are rebuilt each time a download starts. handler then reuses
     * them for every later progress, success and failure message, and posts each notification
     * under the entry's vid as its id.
     */
    private PendingIntent pi;
    private RemoteViews contentView;
    private NotificationManager nm;
    private Notification notify;
    private int NOTIFICATION_ID = 291;

    /**
     * Local download records, with a downloading table whose percent is updated per key and
     * bitrate, and a finished table. mOnVideoLoaded checks both before it starts anything.
     */
    private DBManager dbManager;

    /**
     * Base of the shared link. Every share call appends cid, so shares from the player and shares
     * from the course pages open the same course link.
     */
    private static final String SHARE_URL = "http://mobile.videoshare.example/#video?cid=";
    /**
     * Body text sent with every share.
     */
    private static final String SHARE_STRING = "我正在#初中全科学习#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    /**
     * Cover image of the current entry, used by the player's share dialog; non-buyers get entry
     * 0's image.
     */
    private String pic_url;
    //是否下载整个列表
    private boolean isDownloadAll = false;
    /**
     * Course title and cover, used by the share buttons on the introduction and video-list pages.
     */
    private String coursePicUrl, courseTitle;

    /**
     * Set before a bitrate switch, either by the media controller through onBitRateChange or by
     * the network receiver. The next onPrepared clears it and keeps the current position instead
     * of jumping to last_position.
     */
    private boolean isBitrateChange = false;
    private boolean isCourseIntroOpen = false;
    /**
     * Rating from 1 to 5 chosen in the evaluation dialog: the tapped star's tag plus one. If the
     * user confirms without tapping a star, the default 3 is sent.
     */
    private int evaluteStar = 3;

    /**
     * 1-based page of normal comments. onLoadMore increments it before requesting and decrements
     * it on failure. Every reload sets it back to 1, which makes the success handler clear the old
     * list.
     */
    private int commentPage = 1;
    private int commentPageSize = 20;
    private EditText etDiscuss;
    private LinearLayout layoutInput;
    private IconTextView iconFace;
    private ViewPager faceViewpager;
    private LinearLayout faceDotsContainer;
    private TextView tvSendComment;
    /**
     * Input method service, fetched in initView; every call that hides the keyboard checks it for
     * null first.
     */
    InputMethodManager manager = null;

    /**
     * Player id and list position of the most recent single download request. The bitrate dialog
     * and the settings-return path in onActivityResult read them later. downloadAllVideo's loop
     * leaves them pointing at the last entry.
     */
    private String another_video_plid;
    private int another_selection_id;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Id and counters of the course-wide exercise. While all_q_do is below all_q_num, the footer
     * opens ExerciseOnlineActivity; otherwise it opens the review dialog. refreshExerciseInfo
     * updates all three.
     */
    private String exerciseid;
    private int all_q_num;
    private int all_q_do;
    private LinearLayout llFaceContainer;

    //默认键盘未弹出
    private boolean isKeyboardShow = false;
    /**
     * Threshold for isKeyboardShow. The layout listener in bindListener counts the keyboard as
     * shown when the hidden height exceeds this value, which initData sets to a third of the
     * screen height; e.g. a 1920 px screen gives 640 px.
     */
    private int keyboardHeight;
    /**
     * Module id from the launching intent, sent back with result code 5021.
     */
    private String moduleId = "-1";

    /**
     * what codes of the handler messages sent from setDownloadListener.
     */
    private static final int REFRESH_PROGRESS = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;

    /**
     * Request codes for the SettingActivity screen opened from the mobile-data prompts; when that
     * screen returns, onActivityResult retries playback or the download.
     */
    private static final int VIDEO_PLAY_RESULT_NET = 38;
    private static final int VIDEO_DOWNLOAD_RESULT_NET = 39;

    /**
     * Index in videolist of the current entry. It also marks the selected index chip, which
     * setNextData clears and moves.
     */
    private int selection_id;
    /**
     * Exercise state of an entry: 1 means questions remain and opens ExerciseOnlineActivity, 0
     * means all are done and offers the review dialog, -1 means there are no questions.
     * getVideoData, onExerciseClick and setNextData compute it the same way; e.g. question_num 5
     * with 3 completed gives 1, and with 5 completed gives 0.
     */
    private int canExercise = -1;

    /**
     * Cached flags read in initView that choose between showing the buy buttons and showing the
     * code-entry panel.
     */
    private boolean isOrderCourse;
    private boolean isOrderCourseInoutCodeSuccess;
    private AlertDialog serviceDialog;
    private AlertDialog intentBuilder;
    private AlertDialog shareBuilder;
    /**
     * Set when the face button is tapped while the keyboard is up. The layout listener shows the
     * face panel once the keyboard counts as closed, then clears this flag.
     */
    private boolean isIconFaceWaitShow = false;
    /**
     * Epoch seconds when the current play started or resumed; endVideoPlay is sent the number of
     * seconds elapsed since then.
     */
    private long startTimestamp;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity. Download callbacks post messages here so that database, notification and list
     * updates run on that thread. waitRunnable is posted here too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_PROGRESS:
                    //展示当前进度
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // current * 100 is computed as a long before dividing, so large files don't
                    // overflow int; e.g. 31,457,280 of 125,829,120 bytes gives 25.
                    int percent = (int) (current * 100 / total);
                    int bitrate = msg.getData().getInt("bitrate");
                    String vidValue = msg.getData().getString("vid");
                    // The record is keyed by the download record's getVid() value, sent as pl_id,
                    // while the notification below uses the entry vid as its id.
                    dbManager.updatePercent(msg.getData().getString("pl_id"), bitrate, percent);
                    String title = msg.getData().getString("title");
                    contentView.setTextViewText(R.id.tv_title, title);
                    contentView.setTextViewText(R.id.tv_percent, percent + "%");
                    // The bar's max and progress are the byte counts cast to int.
                    contentView.setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    // Posted under the entry's vid parsed as an int, so each video keeps a
                    // notification of its own.
                    nm.notify(Integer.parseInt(vidValue), notify);
                    break;
                case SUCCESS:
                    //删除下载队列表，并增加一条记录到finish表中，刷新listview即调整了位置，又改变了展示的信息
                    VideoDownloadInfo info = (VideoDownloadInfo) msg.obj;
                    // Marks the record 100% and moves it from the downloading table to the
                    // finished table. It checks isAddDownloadfinish first, so a repeated success
                    // adds no duplicate row.
                    dbManager.updatePercent(info.getVid(), info.getBitrate(), 100);
                    dbManager.deleteDownloadingFile(info.getVid());
                    if (!dbManager.isAddDownloadfinish(info.getVid())) {
                        dbManager.addDownloadfinishFile(info);
                    }
                    // isDownloadAll is set by each download request path. During a download-all
                    // run the per-file success notice is skipped, and only the list redraw below
                    // happens.
                    if (!isDownloadAll) {
                        contentView.setTextViewText(R.id.tv_title, "视频下载成功");
                        contentView.setTextViewText(R.id.tv_percent, "100%");
                        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
                        nm.notify(Integer.parseInt(msg.getData().getString("vid")), notify);
                    }
                    // Redraws the video list so the row shows its new download state.
                    videoDetailListAdapter.notifyDataSetChanged();
                    break;
                // A failure only updates the notification. The record stays in the downloading
                // table, so the next tap on that entry reaches mOnVideoLoaded's restart branch.
                case FAILURE:
                    contentView.setTextViewText(R.id.tv_title, "视频下载失败");
                    contentView.setTextViewText(R.id.tv_percent, "0%");
                    contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                    nm.notify(Integer.parseInt(msg.getData().getString("vid")), notify);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Countdown tick, run every second on handler. It decrements recLen, redraws the message with
     * its first two characters in the theme color, and reposts itself. Once recLen drops below 0,
     * it selects the next entry and plays it through setNextData(…, false). Starting from
     * onCompletion's 5, it shows 4, 3, 2, 1, 0, and the sixth tick advances.
     */
    private Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen >= 0) {
                String waitTime = String.format(getString(R.string.wait_for_next_video), recLen);
                SpannableString ss = new SpannableString(waitTime);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)),
                        0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(ss);
                handler.postDelayed(this, 1000);
            } else {
                // selection_id + 1 is in range because onCompletion starts the countdown only when
                // the current entry is not the last.
                videoDetailListAdapter.setSelectionId(selection_id + 1);
                setNextData(selection_id + 1, false);
            }
        }
    };

    @Override
    public void initView() {
        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        // Boolean events reach update, which hides the loading window; the registration is undone
        // in onDestroy.
        EventBus.getBus().register(this, Boolean.class);
        // Follows the physical rotation only while the screen is already landscape. 45–135°
        // chooses reverse landscape and 225–315° normal landscape; other angles keep the last
        // band. setRequestedOrientation runs only when that band differs from lastOrientation, so
        // a phone in portrait never switches here. E.g. turning a landscape device from 270° to
        // 90° requests reverse landscape once.
        mOrientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation > 45 && orientation < 135) {// 大于45度并且小于135度，反向横屏
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (orientation > 225 && orientation < 315) {// 大于225度并且小于315度，正向横屏
                    orientationFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                //检测手机方向 设置视频横竖屏切换
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
                        lastOrientation != orientationFlag) {
                    lastOrientation = orientationFlag;
                    setRequestedOrientation(lastOrientation);
                }
            }
        };
        mOrientationEventListener.enable();
        // initPlayer runs before the pages are built because it creates danmuFragment and sizes
        // the player box.
        initPlayer();
        viewList = new ArrayList<>();
        // Pages are inflated without a parent and added in index order; see viewList for what each
        // index holds.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.video_course_introduction_layout, null);
        introHolder = new CourseIntroHolder(view1);
        viewList.add(view1);
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.video_detail_video_list_layout, null);
        videoListHolder = new VideoListHolder(view2);
        videolist = new ArrayList<>();
        // The adapter holds videolist itself, so getVideoData's later addAll shows up once the
        // adapter is notified.
        videoDetailListAdapter = new VideoDetailListAdapter(mContext, videolist);
        videoDetailListAdapter.setOnDownloadClickListener(this);
        videoDetailListAdapter.setOnExerciseClickListener(this);
        videoDetailListAdapter.setOnItemClickListener(this);
        videoListHolder.lvVideo.setAdapter(videoDetailListAdapter);

        viewList.add(view2);
        View view3 = LayoutInflater.from(mContext).inflate(R.layout.video_detail_discuss_list_layout, null);
        // This layout holds the index strip, the video name, the comment count and the hot
        // comments. It becomes the header of the normal comment list below, so it scrolls with the
        // comments.
        View hotDiscussView = LayoutInflater.from(this).inflate(R.layout.video_hot_discuss_layout, null);
        videoIndexList = new ArrayList<>();
        videoIndexAdapter = new RecycleVideoIndexAdapter(mContext, videoIndexList);
        videoIndexAdapter.setOnItemClickListener(this);
        rvVideoIndex = (RecyclerView) hotDiscussView.findViewById(R.id.rv_video_index);
        videoIndexManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvVideoIndex.setLayoutManager(videoIndexManager);
        // 8 dp white gaps between index chips.
        rvVideoIndex.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 8), Color
                .WHITE));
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
        refreshLayout = (CanRefreshLayout) view3.findViewById(R.id.crl_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        lvNormalDiscuss = (ListView) view3.findViewById(R.id.can_content_view);
        // The header is added before setAdapter, which older platform versions require.
        lvNormalDiscuss.addHeaderView(hotDiscussView);
        videoDetailNormalDiscussAdapter = new VideoDetailNormalDiscussAdapter(mContext, normalCommentList);
        lvNormalDiscuss.setAdapter(videoDetailNormalDiscussAdapter);
        noDiscussBg = (FrameLayout) view3.findViewById(R.id.fl_no_discuss_container);
        layoutInput = (LinearLayout) view3.findViewById(R.id.layout_input);
        iconFace = (IconTextView) view3.findViewById(R.id.icon_face);
        etDiscuss = (EditText) view3.findViewById(R.id.et_discuss);
        llFaceContainer = (LinearLayout) view3.findViewById(R.id.ll_face_container);
        faceViewpager = (ViewPager) view3.findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) view3.findViewById(R.id.face_dots_container);
        tvSendComment = (TextView) view3.findViewById(R.id.tv_send_comment);
        viewList.add(view3);
        adapter = new VpVideoDetailAdapter(viewList, getResources().getStringArray(R.array.arrVideoDetail));
        // A limit of 2 keeps all three pages attached, so the views bound once here stay alive.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(adapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        isOrderCourse = CacheUtils.getBoolean(mContext, "isOrderCourse");
        isOrderCourseInoutCodeSuccess = CacheUtils.getBoolean(mContext, "isOrderCourseInoutCodeSuccess");
        // Not an order course: show the buy buttons. An order course without a verified code: hide
        // the buttons and show the code panel. A verified code: hide the code panel.
        if (!isOrderCourse) {
            layoutBtn.setVisibility(View.VISIBLE);
        } else {
            if (!isOrderCourseInoutCodeSuccess) {
                layoutBtn.setVisibility(View.GONE);
                llInputCode.setVisibility(View.VISIBLE);
            } else {
                if (llInputCode.getVisibility() == View.VISIBLE) {
                    llInputCode.setVisibility(View.GONE);
                }
            }

        }

        FaceUtil faceUtil = new FaceUtil(etDiscuss, mContext, faceViewpager, faceDotsContainer);
    }

    @Override
    public void initData() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver also runs once right after
        // registration; it is unregistered in onDestroy.
        netChangeReceiver = new NetWorkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, filter);
        // The same key is removed again in onDestroy.
        ValueStore.put(this, "APP_SHARE_KEY", 3);
        Intent intent = getIntent();
        // Without a bundle, cid, vid and sid stay null and moduleId keeps "-1"; with a bundle, any
        // missing key reads as null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                cid = bundle.getString("cid");
                vid = bundle.getString("vid");
                sid = bundle.getString("subject_id");
                moduleId = bundle.getString("module_id");
            }
        }
        downloadpath = PolyvSDKClient.getInstance().getDownloadDir().toString();
        dbManager = new DBManager(this);
        keyboardHeight = ScreenUtils.getScreenHeight(mContext) / 3;
        // The detail request starts last, after dbManager and the receiver exist.
        getVideoData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_superchinese;
    }

    @Override
    public void bindListener() {
        // Infers the soft keyboard from the gap between rootView's height and the bottom of the
        // visible window frame. E.g. a height of 1920 with a frame bottom of 1100 leaves 820 >
        // 640, so isKeyboardShow becomes true. A gap of 0 while the keyboard is already hidden
        // returns early. When the gap counts as closed, a face panel queued by iconFace is shown.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int
                    oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //可见区域的底部位置
                int displayHight = r.bottom;
                //获得屏幕整体的高度
                int hight = rootView.getHeight();
                int keypadHeight = hight - displayHight;
                if (!isKeyboardShow && keypadHeight == 0) {
                    //键盘未弹出且没有被遮挡的高度时不处理
                    return;
                }
                if (keypadHeight > keyboardHeight) {
                    isKeyboardShow = true;
                } else {
                    isKeyboardShow = false;
                    if (isIconFaceWaitShow) {
                        llFaceContainer.setVisibility(View.VISIBLE);
                        isIconFaceWaitShow = false;
                    }
                }
            }
        });
        introHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluateDialog();
            }
        });
        // Both share buttons on the pages share the course, not the current entry.
        introHolder.itvDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshareWindow(courseTitle, coursePicUrl);
            }
        });
        videoListHolder.tvVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshareWindow(courseTitle, coursePicUrl);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The player's share button shares the current entry's title and image.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showshareWindow(video_title, pic_url);
            }
        });
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set first so that onPrepared skips the resume seek and plays from
                // the start.
                isReplay = true;
                judgeNet(video_plid);
            }
        });

        // Acts on canExercise as last computed, which onExerciseClick may have set from another
        // row; video_id still names the current entry.
        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (canExercise) {
                    case 1:
                        // The countdown is cancelled while the exercise screen is up;
                        // onActivityResult for request 5008 reposts it if it was still between 1
                        // and 5.
                        handler.removeCallbacks(waitRunnable);
                        Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("vid", Integer.parseInt(video_id));
                        bundle.putString("from", "视频");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 5008);
                        break;
                    case 0:
                        //弹窗巩固习题
                        showIntentWindow(video_id);
                        break;
                    case -1:
                        Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // Once the course is in the cart, the same button opens the cart instead of adding it
        // again.
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        llToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyCourse(cid);
            }
        });
        // Requests the course order. On success it shows the service dialog and caches
        // isOrderCourse, so the next initView hides the buy buttons and shows the code panel.
        btnGetFreeCode.setOnClickListener(new View.OnClickListener() {
            // The token is read once, when the listener object is created, not at each click.
            SharedPreferences shadata = getSharedPreferences("Login", MODE_PRIVATE);
            String token = shadata.getString("token", null);

            @Override
            public void onClick(View view) {
                mAPIService.postCourseOrder(Integer.parseInt(cid)).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        showServiceDialog();
                        CacheUtils.putBoolean(mContext, "isOrderCourse", true);
                        isOrderCourse = CacheUtils.getBoolean(mContext, "isOrderCourse");
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Sends the typed code with the token stored under "Login". On success it caches the
        // verified flag and hides the code panel.
        btnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                String code = etGerFreeCode.getText().toString();
                SharedPreferences shadata = getSharedPreferences("Login", MODE_PRIVATE);
                String token = shadata.getString("token", null);
                mAPIService.postCourseVerify(Integer.parseInt(cid), token, code).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext, "验证成功,请观看课程！", Toast.LENGTH_SHORT).show();
                        CacheUtils.putBoolean(mContext, "isOrderCourseInoutCodeSuccess", true);
                        llInputCode.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        ((PolyvVideoViewListenerEvent) videoview).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // On prepare: show the controller buttons, stop SmallVideoService if it is running,
            // and restart the play timer. After a replay or bitrate switch, the flags are cleared
            // and playback stays where it is. Otherwise playback resumes at the entry's
            // last_position in seconds, clamped to the duration; e.g. "90" seeks to 90,000 ms, or
            // to 60,000 ms if the video is only 60,000 ms long.
            @Override
            public void onPrepared() {
                //准备成功时，按钮显示
                mediaController.preparedView();
                if (ServiceUtils.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent intent = new Intent(mContext, SmallVideoService.class);
                    stopService(intent);
                }
                startTimestamp = System.currentTimeMillis() / 1000;
                if (isReplay || isBitrateChange) {
                    isReplay = false;
                    isBitrateChange = false;
                } else {
                    int last_position = 0;
                    if (videolist.get(selection_id).getLast_position() != null) {
                        last_position = Integer.parseInt(videolist.get(selection_id).getLast_position());
                    }
                    if (last_position > 0) {
                        int temp = last_position * 1000;
                        if (temp > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(temp);
                        }
                    }
                }
            }
        });
        // The overlay starts when the preloaded video starts playing.
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {

            @Override
            public void onPlay() {
                danmuFragment.start();
            }

        });
        ((PolyvVideoViewListenerEvent) videoview).setOnInfoListener(new IPolyvOnInfoListener2() {
            // Pauses the overlay while buffering and resumes it afterwards; returns true for every
            // info code.
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        danmuFragment.pause(false);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        danmuFragment.resume(false);
                        break;
                }
                return true;
            }
        });
        ((PolyvVideoViewListenerEvent) videoview).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                //播放完毕时，按钮隐藏
                if (Integer.parseInt(videolist.get(selection_id).getIs_complete()) == 0) {
                    // An entry whose is_complete is 0 sets result 5021, with moduleId, for the
                    // caller.
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5021, intent);
                }

                // Playback has ended, so the overlay pauses, and a landscape view drops back to
                // portrait before the end panel shows.
                danmuFragment.pause();
                if (isLandscape) {
                    changeToPortrait();
                }
                // Buyers on the last entry see the finished message with no countdown. Buyers on
                // any other entry get the countdown, posted one second later. Non-buyers get the
                // end panel without the exercise button or the countdown. Every branch shows
                // llVideoContainer and rlNextVideo and hides the video name and the play button.
                if (isbuy) {
                    if (selection_id == videolist.size() - 1) {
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
                        // 5 starts the countdown. -1, which setNextData and judgeNet set, means no
                        // countdown. Code that interrupts the countdown reposts waitRunnable only
                        // while recLen is 1 to 5.
                        recLen = 5;
                        String waitTime = String.format(getString(R.string.wait_for_next_video), recLen);
                        SpannableString ss = new SpannableString(waitTime);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)),
                                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(ss);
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
                        handler.postDelayed(waitRunnable, 1000);
                    }
                } else {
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
                //视频学习得分APP传点
                endVideoPlay(video_id, startTimestamp, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 -
                        startTimestamp));
            }
        });
        // Rewinds 5 s per swipe event. The first change event seeds fastForwardPos, and each
        // non-end event subtracts 5000 ms (never below 0) and shows target/duration. The end event
        // seeks, restarts a video that had completed, and resets the target to 0. E.g. from 42,000
        // ms, three events reach 27,000.
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0) {
                        fastForwardPos = videoview.getCurrentPosition();
                    }
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 5000;
                    tvType.setText("快退");
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() / 1000));
                }
            }
        });
        // Fast-forwards 5 s per event, capped at the duration. At the end, a target equal to the
        // duration is pulled back 5 s so the seek lands before the end. E.g. with a duration of
        // 600,000 and a start of 598,000, one event caps at 600,000 and the end seeks to 595,000.
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (fastForwardPos == 0) {
                        fastForwardPos = videoview.getCurrentPosition();
                    }
                }
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                    if (fastForwardPos == videoview.getDuration()) {
                        fastForwardPos = videoview.getDuration() - 5000;
                    }
                    videoview.seekTo(fastForwardPos);
                    danmuFragment.seekTo();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 5000;
                    tvType.setText("快进");
                    if (fastForwardPos > videoview.getDuration()) {
                        fastForwardPos = videoview.getDuration();
                    }
                    tvValue.setText(DateUtils.generateTime(fastForwardPos / 1000) + "/" + DateUtils.generateTime(videoview.getDuration() /
                            1000));
                }
            }
        });
        // Dragging up on the left edge raises brightness by 5 points per event, capped at 100; the
        // overlay shows the new percent.
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int brightness = videoview.getBrightness(SuperChineseVideoDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoview.setBrightness(SuperChineseVideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // Dragging down lowers brightness by 5 points per event, floored at 0.
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                int brightness = videoview.getBrightness(SuperChineseVideoDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoview.setBrightness(SuperChineseVideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (end) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        // Dragging up on the right edge raises volume by 10 points per event, capped at 100.
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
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
        // Dragging down lowers volume by 10 points per event, floored at 0.
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean change, boolean end) {
                //改变视频调整框显示状态
                if (change) {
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
        // A tap toggles the controller only when some network is present; offline it shows a toast
        // instead.
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean change, boolean end) {
                if (NetworkUtil.GetNetype(mContext) != NetworkUtil.NETTYPE_NONE) {
                    mediaController.toggleVisiblity(false);
                } else {
                    if (NetworkUtil.GetNetype(mContext) == NetworkUtil.NETTYPE_NONE) {
                        Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Logs separate analytics events for buyers and non-buyers before going back.
        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void backclick() {
                if (isbuy) {
                    MobclickAgent.onEvent(mContext, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(mContext, "video_nobuy_back");
                }
                onBackPressed();
            }
        });
        // onPortrait switches to landscape and onLandscape switches to portrait; keep this pairing
        // when changing either side.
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
        // The cover's play button starts video_plid through the network check.
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                judgeNet(video_plid);
            }
        });
        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadAllVideo();
            }
        });
        // Panel hidden: focus the input, then show the panel now or, if the keyboard is up, queue
        // it through isIconFaceWaitShow and hide the keyboard so the layout listener shows it
        // afterwards. Panel shown: drop focus and hide it.
        iconFace.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (llFaceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    if (!isKeyboardShow) {
                        llFaceContainer.setVisibility(View.VISIBLE);
                    } else {
                        isIconFaceWaitShow = true;
                    }
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                } else {
                    etDiscuss.clearFocus();
                    llFaceContainer.setVisibility(View.GONE);
                }
            }
        });
        // faceDotsContainer needs one dot per face page, because the dot at the page position is
        // selected directly.
        faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });
        // Tapping the input closes the face panel so the panel and the keyboard don't stack.
        etDiscuss.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                llFaceContainer.setVisibility(View.GONE);
            }
        });
        tvSendComment.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Disabled at once so repeated taps don't post twice. Each path enables it again:
                // invalid input right here, valid input in submitComment's callbacks. Emptiness is
                // judged on the trimmed text, but the 100-character limit on the untrimmed text.
                tvSendComment.setEnabled(false);
                String comment = etDiscuss.getText().toString();
                if (!TextUtils.isEmpty(comment.trim())) {
                    if (comment.length() <= 100) {
                        submitComment(comment);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(SuperChineseVideoDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvSendComment.setEnabled(true);
                    etDiscuss.setText("");
                    Toast.makeText(SuperChineseVideoDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * On a touch-down outside layoutInput, closes the keyboard if it is up, otherwise the face
     * panel if it is shown, and consumes that touch so nothing underneath reacts. Other touches,
     * and touch-downs when neither is open, pass on normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (PolyvUtils.isShouldHideKeyboard(layoutInput, ev)) {
                if (isKeyboardShow) {
                    if (manager != null) {
                        etDiscuss.clearFocus();
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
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
     * Pull-to-refresh reloads hot and normal comments, from page 1, for the entry the comments tab
     * is showing.
     */
    @Override
    public void onRefresh() {
        commentPage = 1;
        getCommmentData(Integer.parseInt(comment_video_id));
    }

    /**
     * Loads the next page of normal comments for comment_video_id and appends it.
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onError steps it back so the next try asks for
        // the same page.
        commentPage++;
        mAPIService.getVideoCommentData(Integer.parseInt(comment_video_id), 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // This local list shadows the field, so the field is appended to by its qualified
                // name.
                List<VideoCommentBeanNew.DataBean> normalCommentList = response.getData().getData();
                if (normalCommentList != null) {
                    SuperChineseVideoDetailActivity.this.normalCommentList.addAll(normalCommentList);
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
     * Shows the rating dialog. Its star ImageViews get tags 0–4. Tapping tag t sets evaluteStar to
     * t + 1, shows the level word, fills stars 0..t and resets each star above t to its own empty
     * image. E.g. tag 2 gives 3 stars and resets indexes 4 and 3.
     */
    private void showEvaluateDialog() {
        final AlertDialog intentBuilder = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        final Window window = intentBuilder.getWindow();
        intentBuilder.show();
        window.setContentView(R.layout.alertdialog_course_evaluate);
        final LinearLayout llEvaluateContainer = (LinearLayout) window.findViewById(R.id.ll_evaluate_container);
        final TextView tvEvaluateLevel = (TextView) window.findViewById(R.id.tv_evaluate_level);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        int childCount = llEvaluateContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            llEvaluateContainer.getChildAt(i).setTag(i);
            llEvaluateContainer.getChildAt(i).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    int tag = (int) v.getTag();
                    evaluteStar = tag + 1;
                    switch (tag) {
                        case 0:
                            tvEvaluateLevel.setText("较差");
                            break;
                        case 1:
                            tvEvaluateLevel.setText("普通");
                            break;
                        case 2:
                            tvEvaluateLevel.setText("良好");
                            break;
                        case 3:
                            tvEvaluateLevel.setText("推荐");
                            break;
                        case 4:
                            tvEvaluateLevel.setText("优秀");
                            break;
                    }
                    for (int j = 0; j <= tag; j++) {
                        ImageView imageView = (ImageView) llEvaluateContainer.getChildAt(j);
                        imageView.setImageResource(R.drawable.icon_evaluate_choosed);
                    }
                    // Index 0 is never reset, because the loop stops above tag, which is at least
                    // 0; that is why case 0 has no empty image.
                    for (int j = llEvaluateContainer.getChildCount() - 1; j > tag; j--) {
                        switch (j) {
                            case 1:
                                ((ImageView) llEvaluateContainer.getChildAt(j)).setImageResource(R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                ((ImageView) llEvaluateContainer.getChildAt(j)).setImageResource(R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                ((ImageView) llEvaluateContainer.getChildAt(j)).setImageResource(R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                ((ImageView) llEvaluateContainer.getChildAt(j)).setImageResource(R.drawable.icon_evaluate_fifth);
                                break;
                        }
                    }
                }
            });

            // Confirm sends evaluteStar for the course and closes the dialog right after
            // enqueueing, without waiting for the response.
            tvSure.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mAPIService.commitCourseEvaluation(Integer.parseInt(cid), evaluteStar).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // On success, hides the prompt and shows the user's rating the same
                            // way setIntroData does; e.g. 4 gives "4.0" and four filled stars.
                            introHolder.llEvaluateAllContainer.setVisibility(View.GONE);
                            introHolder.tvUserEvaluateNum.setText(evaluteStar + ".0");
                            for (int i = 0; i < evaluteStar; i++) {
                                ImageView imageView = (ImageView) introHolder.llUserEvaluateResultContainer.getChildAt(i);
                                imageView.setImageResource(R.drawable.icon_evaluate_result_choosed);
                            }
                            introHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "评价成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                    intentBuilder.dismiss();
                }
            });
        }
    }

    /**
     * Sizes the player box to full width and a 16:9 height, creates the danmu fragment before the
     * controller receives it, then configures the video view with gesture detection, the
     * controller, preloading and auto-continue.
     */
    private void initPlayer() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        w = size.x;
        h = size.y;
        ratio = 16f / 9f;
        adjusted_h = (int) Math.ceil(w / ratio);
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));
        addFragment();
        videoview.setMediaBufferingIndicator(layoutProgress);//缓存界面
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
     * The transaction commits asynchronously, but the field is set at once, so callers hold the
     * reference before the fragment is attached.
     */
    private void addFragment() {
        danmuFragment = new PolyvPlayerDanmuFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        fragmentTransaction.commit();
    }

    /**
     * Requests the last sensed landscape direction, hides the bottom buttons, gives the controller
     * the entry title (or a fixed not-purchased notice for non-buyers), and stretches the player
     * to fill the screen.
     */
    public void changeToLandscape() {
        lastOrientation = orientationFlag;
        isLandscape = !isLandscape;
        setRequestedOrientation(orientationFlag);
        layoutBtn.setVisibility(View.GONE);
        if (isbuy) {
            mediaController.changeToLandScape(video_title);
        } else {
            mediaController.changeToLandScape("您尚未购买该课程，只能观看预览视频");
        }
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Lets the controller lay itself out again for the new configuration.
        super.onConfigurationChanged(newConfig);
        mediaController.resetControllerLayout();
    }

    /**
     * Requests portrait and restores the player box to w × adjusted_h from initPlayer.
     */
    public void changeToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = !isLandscape;
        mediaController.changeToPortrait("");
        boolean isVideoControllerShow = isbuy;

        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(w, adjusted_h));
    }

    /**
     * Loads the course detail and sets up everything that depends on it: the list, the selected
     * entry, the purchase UI, the index chips, the exercise footer and the player cover. initData
     * is its only caller; refreshExerciseInfo makes the same request later but updates only part
     * of this state.
     */
    private void getVideoData() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean videoDetailBean = response.getData();
                // Appends to the shared list object, so videoDetailListAdapter sees the entries.
                videolist.addAll(videoDetailBean.getVideos());
                courseTitle = videoDetailBean.getTitle();
                coursePicUrl = videoDetailBean.getPic_url();
                int isbuy = videoDetailBean.getIs_buy();
                // Buyers land on the video-list page and start on the entry matching vid, or on
                // the server's last_study index when no vid was passed; non-buyers start at 0.
                if (isbuy == 1) {
                    vpContainer.setCurrentItem(1);
                    SuperChineseVideoDetailActivity.this.isbuy = true;
                    if (!TextUtils.isEmpty(vid)) {
                        int size = (videolist == null) ? 0 : videolist.size();
                        for (int i = 0; i < size; i++) {
                            VideoDetailBean.VideosBean videosBean = videolist.get(i);
                            // Null datelines are replaced with "" during this scan; only this
                            // branch does it.
                            if (videosBean.getDateline() == null) {
                                videosBean.setDateline("");
                            }
                            // With several matches the last one wins; with none, selection_id
                            // keeps its previous value, which is 0 on first load.
                            if (vid.equals(videosBean.getVid())) {
                                selection_id = i;
                            }
                        }
                    } else {
                        selection_id = videoDetailBean.getLast_study();
                    }
                } else {
                    SuperChineseVideoDetailActivity.this.isbuy = false;
                    selection_id = 0;
                }
                setIntroData(videoDetailBean, isbuy);
                int video_num;
                if (videoDetailBean.getVideo_num() == null) {
                    video_num = 0;
                } else {
                    video_num = Integer.parseInt(videoDetailBean.getVideo_num());
                }
                int total_video_num;
                if (videoDetailBean.getTotal_video_num() == null) {
                    total_video_num = 0;
                } else {
                    total_video_num = Integer.parseInt(videoDetailBean.getTotal_video_num());
                }
                // The episode count shows the smaller of video_num and total_video_num, and the
                // status reads as still updating when they differ. E.g. 12 and 20 show 12 and
                // still updating; 20 and 20 show fully updated. Missing values count as 0.
                int min = total_video_num > video_num ? video_num : total_video_num;
                int max = total_video_num > video_num ? total_video_num : video_num;
                videoListHolder.tvEp.setText(min + "集");
                String updateStatus = min < max ? "（更新中）" : "（已全部更新）";
                videoListHolder.tvUpdateStatus.setText(updateStatus);
                // Starting state: the cover with the upcoming name and the play button, without
                // the end-of-video extras.
                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (tvPlay.getVisibility() == View.GONE) {
                    tvPlay.setVisibility(View.VISIBLE);
                }
                llVideoContainer.setVisibility(View.GONE);
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);
                // The course-wide exercise footer, added to the list only when the exercise has an
                // id; using it requires a purchase.
                if (videoDetailBean.getExercise() != null) {
                    View vew = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    FrameLayout flContainer = (FrameLayout) vew.findViewById(R.id.fl_container);
                    flContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reads exerciseid and the counters at click time, so
                            // values set below or later by refreshExerciseInfo are the ones used.
                            if (SuperChineseVideoDetailActivity.this.isbuy) {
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
                    exerciseid = videoDetailBean.getExercise().getId();
                    if (exerciseid != null) {
                        if (videoDetailBean.getExercise().getQ_num() != null) {
                            all_q_num = Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                        } else {
                            all_q_num = 0;
                        }
                        if (videoDetailBean.getExercise().getDoX() != null) {
                            all_q_do = Integer.parseInt(videoDetailBean.getExercise().getDoX());
                        } else {
                            all_q_do = 0;
                        }
                        videoListHolder.lvVideo.addFooterView(vew);
                    }
                }
                videoDetailListAdapter.setIsBuy(SuperChineseVideoDetailActivity.this.isbuy);
                // Builds one chip per entry, labelled with a two-digit index, e.g. 7 → "07" and 12
                // → "12". Buyers see selection_id selected; non-buyers see the first chip
                // selected.
                int size = videolist.size();
                for (int i = 1; i <= size; i++) {
                    RecycleVideoIndexAdapter.VideoIndexData videoIndexData = videoIndexAdapter.new VideoIndexData();
                    if (SuperChineseVideoDetailActivity.this.isbuy) {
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
                if (SuperChineseVideoDetailActivity.this.isbuy) {
                    // Buyers can comment and no longer need the buy buttons.
                    layoutInput.setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    // For buyers, copies the selected entry's title, player id, ids, exercise
                    // state, image and like state into the shared fields, the same set setNextData
                    // fills later.
                    final VideoDetailBean.VideosBean videosBean = videolist.get(selection_id);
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

                    // complete_question below question_num gives 1; otherwise a question count of
                    // 0 gives -1 and any other count gives 0.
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
                    mediaController.setCanLikeVideo(SuperChineseVideoDetailActivity.this.isbuy, videosBean.getLiked() == 1, videosBean
                            .getLike());
                } else {
                    // Non-buyers can't post comments, so the input row is hidden.
                    layoutInput.setVisibility(View.GONE);
                    videoDetailListAdapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    // in_cart 0 keeps the add button; any other value switches it to opening the
                    // cart.
                    if (videoDetailBean.getIn_cart() == 0) {
                        is_incart = false;
                    } else {
                        is_incart = true;
                        btnAddcart.setText("前往购物车");
                    }
                    //价格处理

                    tvPrice.setText(videoDetailBean.getPrice());
                    tvOldPrice.setText(videoDetailBean.getYprice());
                    // The strike line over the old price is as wide as the container's measured
                    // width plus 2 px.
                    int width = StringUtils.getViewWidth(llYpriceContainer);
                    tvOldPriceLine.setWidth(width + 2);

                    // Non-buyers play the course's try video; without one, video_plid keeps its
                    // previous value.
                    if (videoDetailBean.getTry_video() != null) {
                        video_plid = videoDetailBean.getTry_video().getPl_id();
                    }
                    video_title = videoDetailBean.getTitle();
                    tvVideoName.setText("即将播放 : 预览视频");
                    pic_url = videolist.get(0).getImg();
                    mediaController.setCanLikeVideo(SuperChineseVideoDetailActivity.this.isbuy, false, "0");
                    // For non-buyers, comments, likes and reports use entry 0.
                    video_id = videolist.get(0).getVid();
                    comment_video_id = video_id;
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
     * Fills the introduction page. The course rating rounds a fraction up to a half star: 3.5
     * gives 4 icons, the fourth one half, then one empty; 4.0 gives four full and one empty. For
     * buyers it also shows their own rating or the rating prompt, and animates the video and
     * exercise progress bars.
     */
    private void setIntroData(VideoDetailBean videoDetailBean, int is_buy) {
        introHolder.tvTitle.setText(videoDetailBean.getTitle());
        introHolder.tvCourseIntro.setText(videoDetailBean.getDesc());
        introHolder.tvLearnedNum.setText(videoDetailBean.getBuyer_num() + "");
        introHolder.tvTeacherName.setText(videoDetailBean.getAuthor());
        introHolder.tvVideoNum.setText(videoDetailBean.getTotal_video_num() + "集");
        introHolder.tvExerciseNum.setText(videoDetailBean.getQuestion_num() + "题");
        introHolder.tvEvaluateNum.setText(videoDetailBean.getStar());
        // getStar() must parse as a float.
        float star = Float.parseFloat(videoDetailBean.getStar());
        int startNum = (int) star;
        boolean isHalf = star != startNum;
        if (isHalf) {
            startNum += 1;
        }
        for (int i = 0; i < startNum; i++) {
            if (i == startNum - 1 && isHalf) {
                ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
            }
        }

        for (int i = startNum; i < introHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) introHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);

        }
        if (is_buy == 1) {
            // A user_star of 0 means the user has not rated yet, so the rating prompt shows.
            if (videoDetailBean.getUser_star() == 0) {
                introHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                introHolder.tvUserEvaluateNum.setText(videoDetailBean.getUser_star() + ".0");
                for (int i = 0; i < videoDetailBean.getUser_star(); i++) {
                    ImageView imageView = (ImageView) introHolder.llUserEvaluateResultContainer.getChildAt(i);
                    imageView.setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                introHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }
            introHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            introHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);

            int complete_video_num = videoDetailBean.getComplete_video();
            // Share of videos watched; e.g. 3 of 12 gives 0.25, so the bar shows 25%.
            float video_scale = (float) complete_video_num / (float) (videoDetailBean.getTotal_video_num() == null ? 0 : Integer.parseInt(videoDetailBean.getTotal_video_num()));
            float video_progress = 100 * video_scale;
            ValueAnimator valueAnimator = new ValueAnimator();
            // A progress strictly between 0 and 1 animates to 1 so a small start still shows on
            // the integer bar; e.g. 1 of 150 is 0.67% and shows as 1. The bar rises from 0 over
            // 300 ms.
            valueAnimator = ValueAnimator.ofFloat(0, (video_progress < 1 && video_progress > 0) ? 1 : video_progress).setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // The int cast truncates; e.g. 66.7 draws as 66.
                    introHolder.pbVideoLearn.setProgress((int) animatedValue);
                }
            });
            valueAnimator.start();
            introHolder.tvVideoLearned.setText(String.valueOf(complete_video_num));
            introHolder.tvVideoTotal.setText(videoDetailBean.getTotal_video_num());

            int complete_exercise_num = videoDetailBean.getComplete_question();
            // The same calculation for answered questions against question_num.
            float exercise_scale = (float) complete_exercise_num / (float) (videoDetailBean.getQuestion_num() == null ? 0 : Integer.parseInt(videoDetailBean.getQuestion_num()));
            final float exercise_progress = 100 * exercise_scale;
            ValueAnimator exerciseAnimator = new ValueAnimator();
            exerciseAnimator = ValueAnimator.ofFloat(0, (exercise_progress < 1 && exercise_progress > 0) ? 1 : exercise_progress).setDuration
                    (300);
            exerciseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    introHolder.pbExerciseComplete.setProgress((int) animatedValue);
                }
            });
            exerciseAnimator.start();
            introHolder.tvExerciseComplete.setText(String.valueOf(complete_exercise_num));
            introHolder.tvExerciseTotal.setText(videoDetailBean.getQuestion_num());
        }
    }

    /**
     * Sends two requests for one entry: hot comments (second argument 1, page 1, size 20) into the
     * header, and normal comments (second argument 0, commentPage) into the list. The hot list is
     * cleared before its request; the normal list only when page 1 succeeds. Both paths hide the
     * loading window.
     */
    private void getCommmentData(final int vid) {
        hotCommentList.clear();
        mAPIService.getVideoCommentData(vid, 1, 1, 20).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                List<VideoCommentBeanNew.DataBean> list = response.getData().getData();
                if (list != null) {
                    // The hot-comments header line shows only when the server sent a list.
                    hotDiscussLine.setVisibility(View.VISIBLE);
                    hotCommentList.addAll(list);
                }
                videoDetailHotDiscussAdapter.setIsBuy(isbuy);
                videoDetailHotDiscussAdapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                refreshLayout.refreshComplete();
                hotDiscussLine.setVisibility(View.GONE);
                videoDetailHotDiscussAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }
        });
        mAPIService.getVideoCommentData(vid, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                if (commentPage == 1) {
                    normalCommentList.clear();
                }
                VideoCommentBeanNew data = response.getData();
                List<VideoCommentBeanNew.DataBean> list = data.getData();
                int total = data.getPage().getTotal();
                tvCommentNum.setText(String.valueOf(total));
                // The comments tab title (page 2) caps at 999+; e.g. 1,200 shows "评论(999+)" while
                // the count text shows 1200.
                if (total > 999) {
                    adapter.setPageTitle(mContext, tlTab, 2, "评论(999+)");
                } else {
                    adapter.setPageTitle(mContext, tlTab, 2, "评论(" + total + ")");
                }
                if (list != null) {
                    noDiscussBg.setVisibility(View.GONE);
                    normalCommentList.addAll(list);
                }
                videoDetailNormalDiscussAdapter.setIsBuy(isbuy);
                videoDetailNormalDiscussAdapter.notifyDataSetChanged();
                // Jumps back to the top after each load.
                lvNormalDiscuss.setSelection(0);
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                //评论数据为空的情况
                noDiscussBg.setVisibility(View.VISIBLE);
                // Any failure is shown as an empty comment list with a count of zero.
                normalCommentList.clear();
                adapter.setPageTitle(mContext, tlTab, 2, "评论(" + 0 + ")");
                tvCommentNum.setText("0");
                videoDetailNormalDiscussAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }
        });
    }

    /**
     * Posts the comment for comment_video_id. On success it closes the face panel, reloads that
     * entry's comments from page 1, empties the input and hides the keyboard. Both outcomes enable
     * the send button again.
     */
    private void submitComment(String comment) {
        mAPIService.submitVideoComment(Integer.parseInt(comment_video_id), comment).enqueue(new HttpCallback<BaseResponse>() {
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
                    manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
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
     * Adds the course to the cart. On success the button switches to opening the cart, and
     * onBackPressed will return result 1.
     */
    private void addCartCourse(String cid) {
        mAPIService.postAddShopCar(cid, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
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
     * Creates an order for the course and opens ConfirmOrderActivity with the returned order id.
     */
    private void buyCourse(String cid) {
        mAPIService.postSubmitOrder(cid, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle1);
                startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports play time for buyers only, and ignores the response. Callers pass the video's full
     * length or current position in seconds as duration, and the seconds since startTimestamp as
     * position.
     */
    private void endVideoPlay(String vid, long startTime, int duration, int position) {
        if (isbuy) {
            mAPIService.postPlayEnd(vid, duration + "", startTime + "", position).enqueue(new HttpCallback<BaseResponse>() {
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
     * Cancels the countdown, then plays plid according to the network. On Wi‑Fi it plays at
     * PolyvBitRate.ziDong; with no network it shows a toast; on mobile data it plays at
     * PolyvBitRate.liuChang only when CARD_NET_SWITCH is cached true. Otherwise a dialog either
     * reposts a countdown still at 1–5 or opens SettingActivity, whose return calls judgeNet
     * again.
     */
    private void judgeNet(String plid) {
        handler.removeCallbacks(waitRunnable);
        int netType = NetworkUtil.GetNetype(mContext);
        boolean isXunfei = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        if (netType == NetworkUtil.NETTYPE_WIFI) {
            if (tvVideoName.getVisibility() == View.VISIBLE) {
                tvVideoName.setVisibility(View.GONE);
            }
            if (tvPlay.getVisibility() == View.VISIBLE) {
                tvPlay.setVisibility(View.GONE);
            }
            rlNextVideo.setVisibility(View.GONE);
            // -1 so that later dialog-dismiss paths don't restart a countdown.
            recLen = -1;
            // The overlay is pointed at the same id before the video is.
            danmuFragment.setVid(plid, videoview);
            videoview.setVid(plid, PolyvBitRate.ziDong.getNum());
        } else if (netType == NetworkUtil.NETTYPE_NONE) {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        } else {
            if (isXunfei) {
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                danmuFragment.setVid(plid, videoview);
                recLen = -1;
                videoview.setVid(plid, PolyvBitRate.liuChang.getNum());
                Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
            } else {
                new MyDailogBuilder(mContext)
                        .setTitle("提示")
                        .setContent("当前无wifi，是否允许用流量播放")
                        .addCancelBtn("取消", new MyDailogBuilder.OnCancelListener() {
                            @Override
                            public void cancelBtnOnClick(AlertDialog dialog) {
                                if (recLen > 0 && recLen <= 5) {
                                    handler.post(waitRunnable);
                                }
                                dialog.dismiss();
                            }
                        })
                        .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                Intent intent = new Intent(mContext, SettingActivity.class);
                                startActivityForResult(intent, VIDEO_PLAY_RESULT_NET);
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Buyers may pick any entry, others only entries whose isfree is "1". needToJudge true
        // only selects the entry and shows the cover; playback waits for the play button.
        if (isbuy || videolist.get(position).getIsfree().equals("1")) {
            setNextData(position, true);
        }
    }

    /**
     * Handles a row's exercise tap. It recomputes canExercise for that row, then for buyers opens
     * the exercise screen, the review dialog or a no-exercise toast. canExercise is a shared
     * field, so this also changes what llDoExercise does next.
     */
    @Override
    public void onExerciseClick(int position) {
        //习题的点击事件
        VideoDetailBean.VideosBean videosBean = videolist.get(position);
        int question_num;
        if (videosBean.getQuestion_num() == null) {
            question_num = 0;
        } else {
            question_num = Integer.parseInt(videosBean.getQuestion_num());
        }
        int complete_question = videosBean.getComplete_question();
        if (complete_question < question_num) {
            canExercise = 1;
        } else {
            if (question_num == 0) {
                //未回调该字段的情况
                canExercise = -1;
            } else {
                canExercise = 0;
            }
        }

        if (isbuy) {
            switch (canExercise) {
                case 1:
                    handler.removeCallbacks(waitRunnable);
                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vid", Integer.parseInt(videosBean.getVid()));
                    bundle.putString("from", "视频");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 5008);
                    break;
                case 0:
                    //弹窗巩固习题
                    showIntentWindow(videosBean.getVid());
                    break;
                case -1:
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks whether to review an entry whose questions are all answered. The dialog is 84% of the
     * screen width, e.g. 907 px of 1080. Confirm cancels the countdown and opens
     * ReExerciseActivity2 with vid as a String extra, whereas ExerciseOnlineActivity receives an
     * int.
     */
    private void showIntentWindow(final String vid) {
        intentBuilder = new AlertDialog.Builder(mContext).create();
        Window window = intentBuilder.getWindow();
        intentBuilder.show();
        window.setContentView(R.layout.alertdialog_notitle);

        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.84);
        window.setAttributes(p);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_info);
        tvHint.setText("本节题目已全部做完，复习题目将不会获得积分");
        Button again = (Button) window.findViewById(R.id.btn_sure);
        again.setText("去做题");
        again.setTextColor(Color.rgb(0, 183, 238));
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                intent.putExtras(bundle);
                handler.removeCallbacks(waitRunnable);
                startActivityForResult(intent, 5008);
                intentBuilder.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentBuilder.dismiss();
            }
        });
    }

    /**
     * In portrait, shows a full-width sheet at the bottom and cancels the countdown. In landscape,
     * shows an undimmed panel on the right whose height is the screen width, and leaves the
     * countdown running. Either way, dismissing reposts a countdown still at 1–5.
     */
    private void showshareWindow(final String videotitle, final String pic_url) {
        Window window;
        if (!isLandscape) {
            handler.removeCallbacks(waitRunnable);
            shareBuilder = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            window = shareBuilder.getWindow();
            shareBuilder.show();
            window.setContentView(R.layout.alertdialog_share);
            Display d = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth();
            window.setAttributes(p);
            window.setGravity(Gravity.BOTTOM);
        } else {
            shareBuilder = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            window = shareBuilder.getWindow();
            shareBuilder.show();
            window.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams p = window.getAttributes();
            p.height = ScreenUtils.getScreenWidth(mContext);
            p.dimAmount = 0.0f;
            window.setAttributes(p);
            window.setGravity(Gravity.RIGHT);
        }
        shareBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (recLen > 0 && recLen <= 5) {
                    handler.post(waitRunnable);
                }
            }
        });
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutWechatMoments = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layoutQQFriends = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQQZone = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);
        // Each target cancels the countdown again, shows the loading window, shares the title,
        // SHARE_STRING, the course link and the image, and closes the dialog. update or onPause
        // hides the loading window later.
        layoutWechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                // The two shareToWeChat rows differ only in the int flag, 1 here and 0 below; the
                // two shareToQQ rows differ the same way.
                ShareUtil.shareToWeChat(SuperChineseVideoDetailActivity.this, videotitle, SHARE_STRING, SHARE_URL + cid, pic_url, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layoutWechatMoments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeChat(SuperChineseVideoDetailActivity.this, videotitle, SHARE_STRING, SHARE_URL + cid, pic_url, 0, 5);
                shareBuilder.dismiss();
            }

        });
        layoutQQFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(SuperChineseVideoDetailActivity.this, videotitle, SHARE_STRING, SHARE_URL + cid, pic_url, 1, 5);
                shareBuilder.dismiss();
            }
        });
        layoutQQZone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToQQ(SuperChineseVideoDetailActivity.this, videotitle, SHARE_STRING, SHARE_URL + cid, pic_url, 0, 5);
                shareBuilder.dismiss();
            }
        });
        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(waitRunnable);
                showLoadWindow("正在加载...");
                ShareUtil.shareToWeiBo(SuperChineseVideoDetailActivity.this, videotitle, SHARE_STRING, SHARE_URL + cid, pic_url, 5);
                shareBuilder.dismiss();
            }
        });
    }

    /**
     * In landscape, back only returns to portrait. Otherwise it sets result 1 after a cart add,
     * then overrides that with 5021 when the current entry is incomplete and less than a minute
     * remains; e.g. a duration of 300,000 at 250,000 leaves 50,000 ms, so 5021. An open face panel
     * is then just closed, with the result already set.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            changeToPortrait();
            return;
        } else {
            if (isAddCart) {
                setResult(1);
            }
            if (videolist != null && videolist.size() != 0 && Integer.parseInt(videolist.get(selection_id).getIs_complete
                    ()) == 0) {
                // The remaining time must be more than 1 ms and at most 60,000 ms.
                if (videoview.getDuration() - videoview.getCurrentPosition() > 1 && videoview.getDuration() - videoview
                        .getCurrentPosition() <= 60000) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(5021, intent);
                }
            }

            if (llFaceContainer.getVisibility() == View.VISIBLE) {
                etDiscuss.clearFocus();
                llFaceContainer.setVisibility(View.GONE);
                return;
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoadWindow();
        super.onPause();
        // Pauses the video and the overlay and, for buyers who have started a play, reports the
        // current position in seconds and the time since startTimestamp.
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pause();
            //视频学习得分APP传点
            if (isbuy && startTimestamp > 0) {
                endVideoPlay(video_id, startTimestamp, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 -
                        startTimestamp));
            }
        }
    }

    @Override
    public void onResume() {
        // Restarts only a paused video, and restarts the play timer; the time before the pause was
        // already reported in onPause.
        if (videoview.isPauseState()) {
            videoview.start();
            danmuFragment.resume();
            startTimestamp = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView and initData set up: the receiver, the EventBus registration, the
        // stored value and the sensor listener. removeCallbacksAndMessages(null) drops the
        // countdown and any download messages still queued.
        super.onDestroy();
        unregisterReceiver(netChangeReceiver);
        EventBus.getBus().unRegister(this);
        ValueStore.remove(this, "APP_SHARE_KEY");
        mOrientationEventListener.disable();
        handler.removeCallbacksAndMessages(null);
        if (videoview != null){
            videoview.release(true);
        }
    }

    /**
     * Introduction-page views: course info, the rating display and prompt, and the learning
     * progress bars.
     */
    class CourseIntroHolder {
        @BindView(R.id.pb_video_learn)
        ProgressBar pbVideoLearn;
        @BindView(R.id.ll_video_progress_container)
        LinearLayout llVideoProgressContainer;
        @BindView(R.id.tv_exercise_complete)
        TextView tvExerciseComplete;
        @BindView(R.id.pb_exercise_complete)
        ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        TextView tvExerciseTotal;
        @BindView(R.id.ll_exercise_progress_container)
        LinearLayout llExerciseProgressContainer;
        @BindView(R.id.tv_video_learned)
        TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        TextView tvVideoTotal;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.itv_detail_share)
        IconTextView itvDetailShare;
        @BindView(R.id.tv_learned_num)
        TextView tvLearnedNum;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_course_intro)
        TextView tvCourseIntro;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_evaluate_num)
        TextView tvEvaluateNum;
        @BindView(R.id.ll_evaluate_result_container)
        LinearLayout llEvaluateResultContainer;
        @BindView(R.id.ll_evaluate_container)
        LinearLayout llEvaluateContainer;
        @BindView(R.id.ll_evaluate_all_container)
        LinearLayout llEvaluateAllContainer;
        @BindView(R.id.tv_user_evaluate_num)
        TextView tvUserEvaluateNum;
        @BindView(R.id.ll_user_evaluate_result_container)
        LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.itv_to_rank)
        IconTextView itvToRank;
        @BindView(R.id.ll_student_rank_container)
        LinearLayout llStudentRankContainer;

        CourseIntroHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The controller's share button shares the current entry, just as llShare does.
     */
    @Override
    public void onShare() {
        showshareWindow(video_title, pic_url);
    }

    /**
     * Any Boolean event hides the loading window, including the one shown while sharing.
     */
    @Override
    public void update(Event<Boolean> observable) {
        hideLoadWindow();
    }

    /**
     * Sets the flag for the next onPrepared; see isBitrateChange.
     */
    @Override
    public void onBitRateChange() {
        isBitrateChange = true;
    }

    /**
     * Only an entry whose liked value is 0 can be liked; the count is not touched until sendPrise
     * succeeds.
     */
    @Override
    public void onLikeClick() {
        if (videolist.get(selection_id).getLiked() == 0) {
            sendPrise(videolist.get(selection_id).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }

    }

    //点赞事件
    private void sendPrise(String video_id) {
        // On success, increments the current entry's string count locally, e.g. "12" → "13",
        // updates the controller and marks the entry liked, all without a reload. The parameter
        // shadows the field video_id.
        mAPIService.postVideoLike(video_id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                String ss = String.valueOf(Integer.parseInt(videolist.get(selection_id).getLike()) + 1);
                videolist.get(selection_id).setLike(ss);
                mediaController.setVideoLikedNum(ss);
                videolist.get(selection_id).setLiked(1);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles a download request from a list row. It records isDownloadAll and stores the entry in
     * another_* before Video.loadVideo, whose callback mOnVideoLoaded reads them. The network
     * rules match judgeNet: Wi‑Fi loads, no network shows a toast, and mobile data needs
     * CARD_NET_SWITCH or offers SettingActivity, whose return retries the load.
     */
    @Override
    public void onDownloadClick(final int position, boolean isDownloadAll) {
        this.isDownloadAll = isDownloadAll;
        if (isbuy) {
            if (downloadpath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean isXunfei = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                another_video_plid = videolist.get(position).getPl_id();
                another_selection_id = position;
                if (netType == NetworkUtil.NETTYPE_WIFI) {
                    Video.loadVideo(another_video_plid, mOnVideoLoaded);
                } else if (netType == NetworkUtil.NETTYPE_NONE) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    if (isXunfei) {
                        Video.loadVideo(another_video_plid, mOnVideoLoaded);
                        Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                    } else {
                        new MyDailogBuilder(mContext)
                                .setTitle("提示")
                                .setContent("当前无wifi，是否允许用流量下载")
                                .addCancelBtn()
                                .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                    @Override
                                    public void confirmBtnOnClick(AlertDialog dialog) {
                                        Intent intent = new Intent(mContext, SettingActivity.class);
                                        startActivityForResult(intent, VIDEO_DOWNLOAD_RESULT_NET);
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Queues every entry the same way. The loop overwrites another_* on each pass, but in
     * download-all mode startDownloadVideo finds entries by player id, so it does not depend on
     * them.
     */
    private void downloadAllVideo() {
        isDownloadAll = true;

        if (isbuy) {
            if (downloadpath != null) {
                int netType = NetworkUtil.GetNetype(mContext);
                boolean isXunfei = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                if (netType == NetworkUtil.NETTYPE_WIFI) {
                    Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                    int size = videolist.size();
                    for (int i = 0; i < size; i++) {
                        another_video_plid = videolist.get(i).getPl_id();
                        another_selection_id = i;
                        Video.loadVideo(another_video_plid, mOnVideoLoaded);
                    }
                } else if (netType == NetworkUtil.NETTYPE_NONE) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    if (isXunfei) {
                        Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        int size = videolist.size();
                        for (int i = 0; i < size; i++) {
                            another_video_plid = videolist.get(i).getPl_id();
                            another_selection_id = i;
                            Video.loadVideo(another_video_plid, mOnVideoLoaded);
                        }
                    } else {
                        new MyDailogBuilder(mContext)
                                .setTitle("提示")
                                .setContent("当前无wifi，是否允许用流量下载")
                                .addCancelBtn()
                                .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                    @Override
                                    public void confirmBtnOnClick(AlertDialog dialog) {
                                        Intent intent = new Intent(mContext, SettingActivity.class);
                                        startActivityForResult(intent, VIDEO_DOWNLOAD_RESULT_NET);
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    //获取回调监听器
    Video.OnVideoLoaded mOnVideoLoaded = new Video.OnVideoLoaded() {
        // Receives the loaded metadata for one video and ignores finished videos. A new video
        // opens the bitrate dialog, or in download-all mode starts at bitrate names.length, the
        // same as tapping the last row, since rows map to position + 1. A video already queued is
        // stopped if running (so a second tap pauses it), except in download-all mode; otherwise
        // it restarts at its stored bitrate.
        @Override
        public void onloaded(Video v) {
            if (v == null) {
                return;
            }
            String[] names = BitRateEnum.getBitRateNameArray(v.getDfNum());
            List<CJKTVideo> videoList = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                CJKTVideo cjktVideo = new CJKTVideo();
                cjktVideo.title = names[i];
                videoList.add(cjktVideo);
            }
            String vid = v.getVid();
            boolean isAddFinishFile = dbManager.isAddDownloadfinish(vid);
            if (!isAddFinishFile) {
                boolean isAdd = dbManager.isAddDownloading(vid);
                if (!isAdd) {
                    //可以进行下载操作
                    //先弹出dialog选择码率，如果是点击列表就清晰度就展示，如果是点击下载整个列表就按序选择
                    if (isDownloadAll) {
                        startDownloadVideo(v, videoList.size());
                    } else {
                        startDownloadVideoWithBitRate(v, videoList);
                    }

                } else {
                    //查找到相对应的对象，如果正在下载，就暂停，如果停止，就开始
                    VideoDownloadInfo info = dbManager.getDownloadingFile(vid);
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                    if (downloader != null && dbManager != null && downloader.isDownloading() && !isDownloadAll) {
                        downloader.stop();
                        videoDetailListAdapter.notifyDataSetChanged();
                    } else {
                        startDownloadVideo(v, info.getBitrate());
                    }
                }
            }
        }
    };

    /**
     * Bitrate dialog at 80% of the screen width; row position p chooses bitrate p + 1, e.g. the
     * second row is 2. The choice creates a downloading record if none exists, attaches the
     * listener, starts the downloader and posts a starting notification under the entry's vid.
     */
    private void startDownloadVideoWithBitRate(final Video v, List<CJKTVideo> cjktVideos) {
        final AlertDialog intentBuilder = new AlertDialog.Builder(mContext).create();
        Window window = intentBuilder.getWindow();
        intentBuilder.show();
        window.setContentView(R.layout.alertdialog_singlechoice);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(p);
        ListView lvBitrate = (ListView) window.findViewById(R.id.list_bitrate);
        final ListViewVideoBitrateAdapter adapter = new ListViewVideoBitrateAdapter(mContext, cjktVideos);
        lvBitrate.setAdapter(adapter);
        lvBitrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int bitrate = position + 1;
                //在数据库中添加下载信息，开启下载任务
                VideoDownloadInfo info = new VideoDownloadInfo(another_video_plid, v.getDuration(), v.getFileSize(bitrate),
                        videolist.get(another_selection_id).getQuestion_num() == null ? 0 : Integer.parseInt(videolist.get(another_selection_id).getQuestion_num()), bitrate, downloadpath, "", videolist.get
                        (another_selection_id).getDateline());
                info.setTitle(videolist.get(another_selection_id).getTitle());
                if (!dbManager.isAddDownloading(v.getVid())) {
                    dbManager.addDownloadingFile(info);
                }
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videolist.get(another_selection_id).getPl_id(), bitrate);
                // Here the listener is attached before start; startDownloadVideo attaches it after
                // start.
                setDownloadListener(downloader, info, videolist.get(another_selection_id).getVid());
                downloader.start();
                videoDetailListAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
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
                nm.notify(Integer.parseInt(videolist.get(another_selection_id).getVid()), notify);

                intentBuilder.dismiss();
            }
        });
    }

    /**
     * Starts a download at a given bitrate without asking. It finds the entry whose pl_id equals
     * v.getVid(), with the last match winning, then does the same record, listener and
     * notification work as the dialog path.
     */
    private void startDownloadVideo(Video v, int bitrate) {
        //在数据库中添加下载信息，开启下载任务
        VideoDetailBean.VideosBean videosBean = null;
        for (VideoDetailBean.VideosBean bean : videolist) {
            if (bean.getPl_id().equals(v.getVid())) {
                videosBean = bean;
            }
        }
        VideoDownloadInfo info = new VideoDownloadInfo(videosBean.getPl_id(), v.getDuration(), v.getFileSize(bitrate),
                videosBean.getQuestion_num() == null ? 0 : Integer.parseInt(videosBean.getQuestion_num()), bitrate, downloadpath, "", videosBean.getDateline());
        info.setTitle(videosBean.getTitle());
        if (!dbManager.isAddDownloading(videosBean.getPl_id())) {
            dbManager.addDownloadingFile(info);
        }
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videosBean.getPl_id(), bitrate);
        downloader.start();
        setDownloadListener(downloader, info, videosBean.getVid());
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, DownloadListActivity.class);
        pi = PendingIntent.getActivity(mContext, 0, intent, 0);
        notify = new Notification();
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notify.contentView = contentView;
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
     * Wraps each downloader callback in a Message for handler, so database and notification work
     * runs on handler's thread. vid, the entry id, becomes the notification id; downloadInfo
     * supplies the record key, the bitrate and the title.
     */
    private void setDownloadListener(PolyvDownloader downloader, final VideoDownloadInfo downloadInfo, final String vid) {
        downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            private long total;

            @Override
            public void onDownload(long current, long total) {
                this.total = total;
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

            @Override
            public void onDownloadSuccess() {
                Message message = new Message();
                message.what = SUCCESS;
                message.obj = downloadInfo;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                Message message = new Message();
                message.what = FAILURE;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                handler.sendMessage(message);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to UMShareAPI first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 5008 means an exercise screen returned. A countdown still at 1–5 resumes; result 5021
        // refreshes exercise data in place and forwards 5021 with moduleId to this activity's
        // caller.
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
        // 5022 from any request refreshes the data and then moves to the next entry.
        if (resultCode == 5022) {
            refreshExerciseInfo(true);
        }
        if (requestCode == VIDEO_PLAY_RESULT_NET) {
            judgeNet(video_plid);
        }
        // Back from settings after a download prompt: the download is retried only if mobile-data
        // use is now allowed, for the whole list or for the last single entry in
        // another_video_plid.
        if (requestCode == VIDEO_DOWNLOAD_RESULT_NET) {
            boolean isXunfei = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
            if (isXunfei) {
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
     * Re-fetches the course detail to refresh the entries and the course exercise counters.
     * videolist is replaced only by a non-empty list, and the index chips are not rebuilt. With
     * needToNext it then selects the next entry, or wraps to entry 0 with a toast on the last one;
     * e.g. 8 entries at index 7 go to 0. The advance also runs when the request fails.
     */
    private void refreshExerciseInfo(final boolean needToNext) {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {

                VideoDetailBean videoDetailBean = response.getData();
                if (videoDetailBean.getVideos() != null && videoDetailBean.getVideos().size() != 0) {
                    videolist.clear();
                    videolist.addAll(videoDetailBean.getVideos());
                    videoDetailListAdapter.notifyDataSetChanged();
                }
                exerciseid = videoDetailBean.getExercise() != null ? videoDetailBean.getExercise().getId() : null;
                if (exerciseid != null) {
                    if (videoDetailBean.getExercise().getQ_num() != null) {
                        all_q_num = Integer.parseInt(videoDetailBean.getExercise().getQ_num());
                    } else {
                        all_q_num = 0;
                    }
                    if (videoDetailBean.getExercise().getDoX() != null) {
                        all_q_do = Integer.parseInt(videoDetailBean.getExercise().getDoX());
                    } else {
                        all_q_do = 0;
                    }
                }
                if (needToNext) {
                    if (selection_id < videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(selection_id + 1);
                        setNextData(selection_id + 1, true);
                    } else if (selection_id == videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(0);
                        setNextData(0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (needToNext) {
                    if (selection_id < videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(selection_id + 1);
                        setNextData(selection_id + 1, true);
                    } else if (selection_id == videolist.size() - 1) {
                        videoDetailListAdapter.setSelectionId(0);
                        setNextData(0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadWindow();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(RecycleVideoIndexAdapter.ViewHolder holder) {
        // Scrolls the strip so the tapped chip is centred: its left edge minus half the screen
        // plus half its width. E.g. left 600, width 120 and screen 1080 give 600 − 540 + 60 = 120
        // px to the right.
        rvVideoIndex.smoothScrollBy(holder.itemView.getLeft() - ScreenUtils.getScreenWidth(mContext) / 2 + holder.itemView.getWidth() / 2, 0);
        tvVideoIndex.setText(videoIndexList.get(holder.getAdapterPosition()).getIndexStr());
        tvCommentVideoName.setText(videolist.get(holder.getAdapterPosition()).getTitle());
        commentPage = 1;
        // comment_video_id switches to that entry so comments load for it. Playback and video_id
        // are left as they are.
        comment_video_id = videolist.get(holder.getAdapterPosition()).getVid();
        getCommmentData(Integer.parseInt(comment_video_id));
    }

    /**
     * Switches the current entry. Play time is reported for the outgoing entry before video_id
     * changes and before playback stops, since both are read there. The new entry's fields,
     * exercise state and chip selection follow, and the old chip is cleared before selection_id
     * moves. needToJudge true shows the cover with a play button; false plays at once through
     * judgeNet.
     */
    private void setNextData(int position, boolean needToJudge) {
        handler.removeCallbacks(waitRunnable);
        recLen = -1;
        //视频学习得分APP传点
        endVideoPlay(video_id, startTimestamp, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 -
                startTimestamp));
        videoview.stopPlayback();
        VideoDetailBean.VideosBean videosBean = videolist.get(position);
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
        if (videosBean.getComplete_question() < question_num) {
            canExercise = 1;
        } else {
            if (question_num == 0) {
                //未回调该字段的情况
                canExercise = -1;
            } else {
                canExercise = 0;
            }
        }
        videoIndexList.get(selection_id).setSelected(false);
        videoIndexList.get(position).setSelected(true);
        videoIndexAdapter.notifyDataSetChanged();
        selection_id = position;
        video_id = videosBean.getVid();
        comment_video_id = video_id;
        mediaController.setCanLikeVideo(isbuy, videosBean.getLiked() == 1, videosBean.getLike());
        commentPage = 1;
        if (needToJudge) {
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
     * Built once and cached in serviceDialog; later calls only show it again. The id shown is the
     * cached wx_id unless that equals "0", in which case ConstantData.Wechat_Service_ID is shown.
     */
    private void showServiceDialog() {
        if (serviceDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
            TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
            TextView tvOpen = (TextView) view.findViewById(R.id.tv_to_wechat);
            String wx_id;
            if (!CacheUtils.getString(mContext, "wx_id").equals("0")) {
                wx_id = CacheUtils.getString(mContext, "wx_id");
            } else {
                wx_id = ConstantData.Wechat_Service_ID;
            }
            tvWechat.setText("微信号 " + wx_id + " 已复制");
            ivClose.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    serviceDialog.dismiss();
                }
            });
            // Copies the id to the clipboard, logs the choice, and opens the messaging app named
            // by the ComponentName when ApkUtils reports it installed; otherwise it shows a toast.
            tvOpen.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    //加入到剪切板里
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", wx_id));

                    HashMap<String, String> map = new HashMap<>();
                    map.put("chooseWay", "weixin");
                    MobclickAgent.onEvent(mContext, "asistente_detail", map);

                    //跳转到微信聊天
                    if (ApkUtils.isWeixinAvilible(mContext)) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });

            serviceDialog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.65f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            serviceDialog.show();
        }
    }

    /**
     * Matches a playing video's bitrate to the network: Wi‑Fi switches to PolyvBitRate.ziDong and
     * mobile to PolyvBitRate.liuChang. isBitrateChange makes the following onPrepared keep the
     * position. Nothing changes while the video is not playing.
     */
    private class NetWorkStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                NetworkInfo netInfo = manager.getActiveNetworkInfo();
                if (netInfo != null) {
                    if (netInfo.isConnected()) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if(videoview != null && videoview.isPlaying()){
                                isBitrateChange = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if(videoview != null && videoview.isPlaying()){
                                isBitrateChange = true;
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With no active network on API 21+, it checks again after 1 s; this retry
                    // only switches to mobile data or shows a toast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo netInfo = manager.getActiveNetworkInfo();
                            if (netInfo == null) {
                                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else {
                                if (netInfo.isConnected()) {
                                    if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        if(videoview != null && videoview.isPlaying()){
                                            isBitrateChange = true;
                                            videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                        }
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            } else {
                // Before API 21, the Wi‑Fi and mobile NetworkInfo objects are queried directly.
                NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetInfo.isConnected()) {
                    if(videoview != null && videoview.isPlaying()){
                        isBitrateChange = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobileNetInfo.isConnected()) {
                    if(videoview != null && videoview.isPlaying()){
                        isBitrateChange = true;
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Video-list page views: the episode count, the update status, the download-all and share
     * buttons, and the list itself.
     */
    class VideoListHolder {
        @BindView(R.id.tv_ep)
        TextView tvEp;
        @BindView(R.id.tv_update_status)
        TextView tvUpdateStatus;
        @BindView(R.id.iv_all_download_video)
        ImageView ivDownloadAll;
        @BindView(R.id.tv_video_share)
        IconTextView tvVideoShare;
        @BindView(R.id.lv_video)
        ListView lvVideo;

        VideoListHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
