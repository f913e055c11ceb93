/*
 * Builds in code a two-bar overlay of playback controls for a PolyvVideoView and keeps it in step
 * with the player given through setMediaPlayer. Most setters and some listener setters rerun
 * updateLayoutForOrientation, which decides which buttons show. Clicks go to the screen's
 * listeners or act directly on the player and the danmu fragment. One main-thread handler runs two
 * jobs: progressRunnable refreshes seek bar, time and play label while the view is visible, and
 * hideRunnable hides the bar after the last interaction. The dragging flag, set while the seek bar
 * is held, blocks both hiding and progress updates.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrovio.loginlib.utils.DensityUtil;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.video.IPolyvMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.MiddleAllSubStudy.fragment.PolyvPlayerDanmuFragment;

import java.util.Locale;

/**
 * The player's control bar, laid over the PolyvVideoView it is given to with
 * setMediaController. Top: back, title (full screen only), share, small window. Bottom:
 * play/pause, time, seek bar, like, danmu switch and bit rate (full screen only), full screen.
 * A tap on the video toggles it; it hides itself after a few seconds. The views are made in
 * code.
 */
public class MediaController extends FrameLayout implements IPolyvMediaController {

    /**
     * Which callback fires depends on isLandscape when the button is pressed; the bar's own labels
     * change only when the screen later calls changeToLandScape, changeToPortrait or
     * resetControllerLayout.
     */
    public interface OnBoardChangeListener {
        /** The full-screen button was pressed in portrait. */
        void onPortrait();

        /** The full-screen button was pressed in landscape. */
        void onLandscape();
    }

    public interface OnBackClickListener {
        void backclick();
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnSmallWindowListener {
        void onSmallWindow();
    }

    public interface OnBitRateChangeListener {
        void onBitRateChange();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    /**
     * Delay before the bar hides itself, and the period of the progress refresh, both in
     * milliseconds.
     */
    private static final long HIDE_MS = 5000;
    private static final long PROGRESS_MS = 500;
    /** Bit rate choices: 0 lets the player choose, then PolyV's numbered rates. */
    private static final int BITRATE_COUNT = 3;

    /**
     * Bound to the main looper so both runnables touch views on the UI thread; everything posted
     * here is dropped in onDetachedFromWindow.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PolyvVideoView player;
    private PolyvPlayerDanmuFragment danmuFragment;
    private OnBoardChangeListener onBoardChangeListener;
    private OnBackClickListener onBackClickListener;
    private OnShareListener onShareListener;
    private OnSmallWindowListener onSmallWindowListener;
    private OnBitRateChangeListener onBitRateChangeListener;
    private OnLikeClickListener onLikeClickListener;

    /**
     * Drives which buttons show and which full-screen callback fires; set from the configuration
     * and by changeToLandScape or changeToPortrait.
     */
    private boolean isLandscape;
    private boolean canShowDanmu;
    /**
     * Bit-rate selection starts allowed, while likes and danmu start off, so those two buttons
     * stay hidden until the screen enables them.
     */
    private boolean canSelectBitrate = true;
    private boolean canLike;
    private boolean liked;
    /**
     * True while the seek bar thumb is held.
     */
    private boolean dragging;
    /**
     * The menu item id last chosen, where 0 is automatic; it starts at 0 to match the label given
     * in buildViews.
     */
    private int bitrate;

    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView tvTitle;
    private TextView tvShare;
    private TextView tvSmallWindow;
    private TextView tvPlay;
    private TextView tvTime;
    private SeekBar seekBar;
    private TextView tvLike;
    private TextView tvDanmu;
    private TextView tvBitrate;
    private TextView tvFullScreen;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Reposts itself only while the view is visible, so the loop ends once the bar is hidden; show
     * and preparedView start it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE) {
                handler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    /**
     * buildViews must come before updateLayoutForOrientation, which returns early while the views
     * are null; starting GONE makes the first toggle show the bar.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateLayoutForOrientation();
        setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(PolyvVideoView player) {
        this.player = player;
    }

    // ---- building ----

    private void buildViews(Context context) {
        int pad = DensityUtil.dip2px(context, 8);
        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(pad, pad, pad, pad);
        // A gradient from translucent black to transparent, darkest at the screen edge, keeps the
        // white text readable over the video.
        topBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x00000000}));
        TextView tvBack = button(context, "返回");
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.backclick();
                }
            }
        });
        topBar.addView(tvBack);
        tvTitle = label(context, "");
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the title take all remaining width and pushes the share
        // and small-window buttons to the right end.
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvSmallWindow = button(context, "小窗");
        tvSmallWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSmallWindowListener != null) {
                    onSmallWindowListener.onSmallWindow();
                }
            }
        });
        topBar.addView(tvSmallWindow);
        tvShare = button(context, "分享");
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShare();
                }
            }
        });
        topBar.addView(tvShare);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);
        bottomBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x99000000, 0x00000000}));
        tvPlay = button(context, "暂停");
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        bottomBar.addView(tvPlay);
        tvTime = label(context, "00:00/00:00");
        bottomBar.addView(tvTime);
        seekBar = new SeekBar(context);
        // Progress is in thousandths of the duration: 250 on a 200000 ms video means 50000 ms.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // While the thumb moves, the time label previews the target position; the cast
                    // to long keeps, for example, 7200000 ms times 1000 from overflowing int.
                    tvTime.setText(formatTime((int) ((long) player.getDuration() * progress / 1000))
                            + "/" + formatTime(player.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Keeps updateProgress from moving the thumb under the finger and cancels the
                // pending hide until the drag ends.
                dragging = true;
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // With no known length there is nothing to seek to; the danmu fragment is told
                // after the player seeks so its comments follow the new position.
                if (player != null && player.getDuration() > 0) {
                    player.seekTo((int) ((long) player.getDuration() * bar.getProgress() / 1000));
                    if (danmuFragment != null) {
                        danmuFragment.seekTo();
                    }
                }
                // Restarts the hide countdown that was cancelled when the drag began.
                scheduleHide();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvLike = button(context, "赞 0");
        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    onLikeClickListener.onLikeClick();
                }
            }
        });
        bottomBar.addView(tvLike);
        tvDanmu = button(context, "弹幕开");
        tvDanmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDanmu();
            }
        });
        bottomBar.addView(tvDanmu);
        tvBitrate = button(context, bitrateName(0));
        tvBitrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBitrateMenu(v);
            }
        });
        bottomBar.addView(tvBitrate);
        tvFullScreen = button(context, "全屏");
        tvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardChangeListener == null) {
                    return;
                }
                if (isLandscape) {
                    onBoardChangeListener.onLandscape();
                } else {
                    onBoardChangeListener.onPortrait();
                }
            }
        });
        bottomBar.addView(tvFullScreen);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = DensityUtil.dip2px(context, 6);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private TextView button(Context context, String text) {
        TextView tv = label(context, text);
        int pad = DensityUtil.dip2px(context, 6);
        tv.setPadding(pad, pad, pad, pad);
        tv.setClickable(true);
        return tv;
    }

    // ---- calls from the screens ----

    /** The video is ready: the bar shows its length and follows its position. */
    public void preparedView() {
        // Removing the runnable before posting keeps a second refresh loop from running beside one
        // started by show.
        seekBar.setEnabled(true);
        updateProgress();
        if (getVisibility() == VISIBLE) {
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    /**
     * Restores the playback speed used last time. The PolyV stand-in player plays only at normal
     * speed and offers no speed setting, so there is nothing to restore.
     */
    public void setLastSpeed() {
    }

    /** Shows the bar when hidden and hides it when shown; with autoHide it hides itself later. */
    public void toggleVisiblity(boolean autoHide) {
        // The autoHide flag only matters when showing; hiding always happens at once unless a drag
        // is in progress.
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
            if (autoHide) {
                scheduleHide();
            }
        }
    }

    /** Re-arranges the bar for the current orientation (after a configuration change). */
    public void resetControllerLayout() {
        // Reads the orientation from the configuration instead of trusting the last
        // changeToLandScape or changeToPortrait call.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateLayoutForOrientation();
        requestLayout();
    }

    public void changeToLandScape(String title) {
        isLandscape = true;
        tvTitle.setText(title);
        updateLayoutForOrientation();
    }

    public void changeToPortrait(String title) {
        isLandscape = false;
        tvTitle.setText(title);
        updateLayoutForOrientation();
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
        updateLayoutForOrientation();
    }

    public void setCanShowDanmu(boolean canShowDanmu) {
        this.canShowDanmu = canShowDanmu;
        updateLayoutForOrientation();
    }

    public void setCanSelectBitrate(boolean canSelectBitrate) {
        this.canSelectBitrate = canSelectBitrate;
        updateLayoutForOrientation();
    }

    /** Whether the like button shows, whether this user already liked the video, and the count. */
    public void setCanLikeVideo(boolean canLike, boolean liked, String likeCount) {
        this.canLike = canLike;
        this.liked = liked;
        showLikes(likeCount);
        updateLayoutForOrientation();
    }

    /** The like count after the user's like went through. */
    public void setVideoLikedNum(String likeCount) {
        // Setting liked first gives the label its liked prefix; a null or empty count is shown as
        // 0.
        liked = true;
        showLikes(likeCount);
    }

    private void showLikes(String likeCount) {
        tvLike.setText((liked ? "已赞 " : "赞 ") + (TextUtils.isEmpty(likeCount) ? "0" : likeCount));
    }

    public void setOnBoardChangeListener(OnBoardChangeListener l) {
        onBoardChangeListener = l;
    }

    public void setonbackclickListener(OnBackClickListener l) {
        onBackClickListener = l;
    }

    public void setOnShareListener(OnShareListener l) {
        // The share and small-window buttons show only while a listener is set, so these setters
        // refresh the layout.
        onShareListener = l;
        updateLayoutForOrientation();
    }

    public void setOnSmallWindowListener(OnSmallWindowListener l) {
        onSmallWindowListener = l;
        updateLayoutForOrientation();
    }

    public void setOnBitRateChangeListener(OnBitRateChangeListener l) {
        onBitRateChangeListener = l;
    }

    public void setOnLikeClickListener(OnLikeClickListener l) {
        onLikeClickListener = l;
    }

    // ---- inner workings ----

    private void show() {
        // The first refresh happens at once and the loop follows after the period; removing any
        // queued runnable avoids two loops when show runs twice.
        setVisibility(VISIBLE);
        updateProgress();
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, PROGRESS_MS);
    }

    private void hide() {
        // Hiding is skipped during a drag, both from the timer and from a toggle;
        // onStopTrackingTouch schedules a new hide afterwards.
        if (dragging) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(progressRunnable);
        setVisibility(GONE);
    }

    private void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_MS);
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        // The danmu fragment is paused and resumed with the player so its comments stay in step;
        // updateProgress then swaps the play/pause label at once.
        if (player.isPlaying()) {
            player.pause();
            if (danmuFragment != null) {
                danmuFragment.pause();
            }
        } else {
            player.start();
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
        }
        updateProgress();
        scheduleHide();
    }

    private void toggleDanmu() {
        if (danmuFragment == null) {
            return;
        }
        if (danmuFragment.isShown()) {
            danmuFragment.hide();
        } else {
            danmuFragment.show();
        }
        // The label is read after the toggle, so it shows the fragment's real state.
        tvDanmu.setText(danmuFragment.isShown() ? "弹幕开" : "弹幕关");
        scheduleHide();
    }

    private void showBitrateMenu(View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // Adds BITRATE_COUNT plus one items whose ids 0 to 3 equal the bit-rate numbers, so the
        // chosen id goes straight to changeBitRate.
        for (int i = 0; i <= BITRATE_COUNT; i++) {
            menu.getMenu().add(0, i, i, bitrateName(i));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                int chosen = item.getItemId();
                // Choosing the current rate, or choosing with no player, changes nothing; the
                // listener is told before the player switches.
                if (chosen != bitrate && player != null) {
                    bitrate = chosen;
                    tvBitrate.setText(bitrateName(chosen));
                    if (onBitRateChangeListener != null) {
                        onBitRateChangeListener.onBitRateChange();
                    }
                    player.changeBitRate(chosen);
                }
                return true;
            }
        });
        // The menu opens without blocking, so the hide countdown restarts from the moment the menu
        // opens.
        handler.removeCallbacks(hideRunnable);
        menu.show();
        scheduleHide();
    }

    private static String bitrateName(int bitrate) {
        String[] names = BitRateEnum.getBitRateNameArray(BITRATE_COUNT);
        // Ids 1 up to the array length map to names[id - 1], so id 2 shows names[1]; 0 or any id
        // past the end shows the automatic label.
        return bitrate <= 0 || bitrate > names.length ? "自动" : names[bitrate - 1];
    }

    /** Shows the views that belong to the current orientation and settings. */
    private void updateLayoutForOrientation() {
        // Setters can run before the views exist, so nothing is done until buildViews has made
        // them.
        if (tvTitle == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the title's weighted space in portrait, so the buttons
        // after it stay at the right end.
        tvTitle.setVisibility(isLandscape ? VISIBLE : INVISIBLE);
        tvShare.setVisibility(onShareListener != null ? VISIBLE : GONE);
        tvSmallWindow.setVisibility(onSmallWindowListener != null ? VISIBLE : GONE);
        tvLike.setVisibility(canLike ? VISIBLE : GONE);
        // The danmu button needs landscape, permission and a fragment all at once.
        tvDanmu.setVisibility(isLandscape && canShowDanmu && danmuFragment != null ? VISIBLE : GONE);
        tvBitrate.setVisibility(isLandscape && canSelectBitrate ? VISIBLE : GONE);
        tvFullScreen.setText(isLandscape ? "退出全屏" : "全屏");
    }

    private void updateProgress() {
        if (player == null || dragging) {
            return;
        }
        // The thumb is position times 1000 over duration, so 30000 of 120000 ms gives 250; the
        // long cast stops the product overflowing, and an unknown length gives 0.
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        seekBar.setProgress(duration > 0 ? (int) ((long) position * 1000 / duration) : 0);
        tvTime.setText(formatTime(position) + "/" + formatTime(duration));
        tvPlay.setText(player.isPlaying() ? "暂停" : "播放");
    }

    private static String formatTime(int ms) {
        // Negative times clamp to 0; 65000 ms becomes 01:05 and 3725000 ms becomes 1:02:05, with
        // Locale.US keeping ASCII digits.
        int s = Math.max(0, ms) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops both runnables and any other queued work so nothing runs against a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
