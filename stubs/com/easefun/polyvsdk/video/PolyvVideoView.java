// Stand-in for the PolyV video SDK's player view (com.easefun.polyvsdk.video.PolyvVideoView), which
// cannot be had: called members only. Video rendering and the PolyV streams are out of reach, so
// this view shows a black frame and keeps a play clock instead: setVid prepares the video
// (prepared listener on the main thread), then it plays, counting position against the duration
// (the nominal Video length online, or the duration recorded in a file written by
// PolyvDownloader for local play), seekTo reports buffering start/end through the info listener,
// and reaching the end fires the completion listener. Touch gestures are reported to the gesture
// listeners; brightness and volume work on the real window and audio stream.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final String TAG = "PolyvVideoView";
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4,
            COMPLETED = 5;
    private static final long PREPARE_MS = 300;
    private static final long TICK_MS = 250;
    private static final long BUFFERING_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String vid;
    private int bitrate;
    private boolean localPlay;
    private int duration;
    private int pendingDuration;
    private int position;
    private long lastTick;
    private boolean startWhenPrepared = true;
    private boolean playReported;

    private View bufferingIndicator;
    private View mediaController;
    private boolean openPreload;
    private int preloadMode;
    private boolean autoContinue;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;

    private boolean needGesture;
    private IPolyvOnGestureSwipeLeftListener swipeLeftListener;
    private IPolyvOnGestureSwipeRightListener swipeRightListener;
    private IPolyvOnGestureLeftUpListener leftUpListener;
    private IPolyvOnGestureLeftDownListener leftDownListener;
    private IPolyvOnGestureRightUpListener rightUpListener;
    private IPolyvOnGestureRightDownListener rightDownListener;
    private IPolyvOnGestureClickListener clickListener;

    private static final int G_NONE = 0, G_HORIZONTAL = 1, G_LEFT = 2, G_RIGHT = 3;
    private int gestureMode;
    private int lastGesture;
    private boolean gestureFirst;
    private float downX, downY, stepX, stepY;
    private final int touchSlop;
    private final float stepPx;

    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            state = PREPARED;
            duration = pendingDuration;
            position = Math.min(position, duration);
            showBuffering(false);
            callOnPrepared();
            if (state == PREPARED) {
                if (startWhenPrepared) {
                    play();
                } else {
                    state = PAUSED;
                }
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            advance();
            if (position >= duration) {
                position = duration;
                state = COMPLETED;
                callOnCompletion();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable bufferingEnd = new Runnable() {
        @Override
        public void run() {
            callOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
    };

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stepPx = 16 * context.getResources().getDisplayMetrics().density;
    }

    // ---- video source ----

    /** Plays a video: the downloaded copy when there is one, otherwise online at the auto rate. */
    public void setVid(String vid) {
        if (localFile(vid) != null) {
            setVid(vid, true);
        } else {
            setVid(vid, PolyvBitRate.ziDong.getNum());
        }
    }

    /** Plays a video online at a bit rate (see PolyvBitRate). */
    public void setVid(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.localPlay = false;
        position = 0;
        prepare(Video.DEFAULT_DURATION_MS);
    }

    /** Plays a video; with local true only from a copy in PolyvSDKClient's download folder. */
    public void setVid(String vid, boolean local) {
        if (!local) {
            setVid(vid, PolyvBitRate.ziDong.getNum());
            return;
        }
        this.vid = vid;
        this.localPlay = true;
        position = 0;
        File file = localFile(vid);
        if (file == null) {
            Log.w(TAG, "no downloaded copy of " + vid);
            reset();
            return;
        }
        prepare(readDuration(file));
    }

    /** Reloads the current video at another bit rate, keeping the position. */
    public void changeBitRate(int bitrate) {
        if (TextUtils.isEmpty(vid) || localPlay) {
            return;
        }
        // The bit rate is stored here and in setVid but never read, so every rate gives the same
        // clock and duration in this stub; the SDK's player switches to the stream of the chosen
        // rate.
        this.bitrate = bitrate;
        advance();
        prepare(duration > 0 ? duration : Video.DEFAULT_DURATION_MS);
    }

    /**
     * Preparing is only a fixed 300 ms wait with no request to the service, so any non-empty vid
     * prepares and plays here; the SDK's player has to fetch the video and can fail to load it.
     */
    private void prepare(int videoDuration) {
        reset();
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        state = PREPARING;
        pendingDuration = videoDuration;
        startWhenPrepared = true;
        playReported = false;
        showBuffering(true);
        handler.postDelayed(prepareDone, PREPARE_MS);
    }

    private void reset() {
        handler.removeCallbacks(prepareDone);
        handler.removeCallbacks(tick);
        handler.removeCallbacks(bufferingEnd);
        state = IDLE;
        showBuffering(false);
    }

    private static File localFile(String vid) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (TextUtils.isEmpty(vid) || dir == null) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (name.startsWith(vid + "_") && name.endsWith(".video")) {
                    return f;
                }
            }
        }
        return null;
    }

    private static int readDuration(File file) {
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            return Integer.parseInt(p.getProperty("duration"));
        } catch (IOException | NumberFormatException e) {
            return Video.DEFAULT_DURATION_MS;
        }
    }

    // ---- playback ----

    private void play() {
        state = PLAYING;
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
        if (!playReported) {
            playReported = true;
            callOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            if (onPreloadPlayListener != null) {
                onPreloadPlayListener.onPlay();
            }
        }
    }

    private void advance() {
        if (state == PLAYING) {
            long now = SystemClock.uptimeMillis();
            position = (int) Math.min(duration, position + (now - lastTick));
            lastTick = now;
        }
    }

    public void start() {
        switch (state) {
            case PREPARING:
                startWhenPrepared = true;
                break;
            case COMPLETED:
                if (position >= duration) {
                    position = 0;
                }
                play();
                break;
            case PREPARED:
            case PAUSED:
                play();
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (state == PLAYING) {
            advance();
            handler.removeCallbacks(tick);
            state = PAUSED;
        } else if (state == PREPARING) {
            startWhenPrepared = false;
        } else if (state == PREPARED) {
            state = PAUSED;
        }
    }

    /**
     * Only the play clock moves in this stub. The buffering end follows a fixed 200 ms after the
     * start and is not tied to any data arriving, as it is in the SDK's player. Seeking while
     * paused or prepared sends no buffering info at all.
     */
    public void seekTo(int msec) {
        advance();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (state == PLAYING) {
            handler.removeCallbacks(bufferingEnd);
            callOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            handler.postDelayed(bufferingEnd, BUFFERING_MS);
        }
    }

    /** Stops playing; the position reached stays readable. */
    public void stopPlayback() {
        advance();
        reset();
    }

    /**
     * clearState is ignored in this stub, and release does no more than stopPlayback; the SDK's
     * release also frees the underlying media player.
     */
    public void release(boolean clearState) {
        stopPlayback();
    }

    public int getCurrentPosition() {
        advance();
        return position;
    }

    /** Length in milliseconds, 0 until the video is prepared. */
    public int getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPauseState() {
        return state == PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    // ---- settings ----

    public void setMediaController(View controller) {
        mediaController = controller;
        if (controller instanceof IPolyvMediaController) {
            ((IPolyvMediaController) controller).setMediaPlayer(this);
        }
    }

    /** A view shown while the video is loading or buffering. */
    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
        showBuffering(state == PREPARING);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both values are only stored and never read, so preloading has no effect in this stub, while
     * the SDK's player acts on this setting.
     */
    public void setOpenPreload(boolean openPreload, int mode) {
        this.openPreload = openPreload;
        this.preloadMode = mode;
    }

    /**
     * The flag is only stored and never read, so it changes nothing in this stub, unlike in the
     * SDK's player.
     */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
        onPreloadPlayListener = l;
    }

    /** Screen brightness of the activity's window, 0..100. */
    public int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        if (b >= 0) {
            return Math.round(b * 100);
        }
        int sys = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128);
        return sys * 100 / 255;
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /** Music stream volume, 0..100. */
    public int getVolume() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int v = Math.round(Math.max(0, Math.min(100, volume)) * max / 100f);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
    }

    // ---- gestures ----

    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        swipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        swipeRightListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        leftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        leftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        rightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        rightDownListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        clickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGesture) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = stepX = x;
                downY = stepY = y;
                gestureMode = G_NONE;
                lastGesture = 0;
                gestureFirst = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (gestureMode == G_NONE) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (Math.max(dx, dy) <= touchSlop) {
                        return true;
                    }
                    gestureMode = dx > dy ? G_HORIZONTAL : (downX < getWidth() / 2f ? G_LEFT : G_RIGHT);
                }
                if (gestureMode == G_HORIZONTAL) {
                    while (Math.abs(x - stepX) >= stepPx) {
                        boolean right = x > stepX;
                        stepX += right ? stepPx : -stepPx;
                        fireGesture(right ? 2 : 1, false);
                    }
                } else {
                    while (Math.abs(y - stepY) >= stepPx) {
                        boolean down = y > stepY;
                        stepY += down ? stepPx : -stepPx;
                        int kind = gestureMode == G_LEFT ? (down ? 4 : 3) : (down ? 6 : 5);
                        fireGesture(kind, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gestureMode == G_NONE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
                        clickListener.callback(true, true);
                    }
                } else if (lastGesture != 0) {
                    fireGesture(lastGesture, true);
                }
                gestureMode = G_NONE;
                return true;
            default:
                return true;
        }
    }

    /** kind: 1 swipe left, 2 swipe right, 3 left up, 4 left down, 5 right up, 6 right down. */
    private void fireGesture(int kind, boolean end) {
        boolean start = gestureFirst;
        gestureFirst = false;
        lastGesture = kind;
        switch (kind) {
            case 1:
                if (swipeLeftListener != null) swipeLeftListener.callback(start, end);
                break;
            case 2:
                if (swipeRightListener != null) swipeRightListener.callback(start, end);
                break;
            case 3:
                if (leftUpListener != null) leftUpListener.callback(start, end);
                break;
            case 4:
                if (leftDownListener != null) leftDownListener.callback(start, end);
                break;
            case 5:
                if (rightUpListener != null) rightUpListener.callback(start, end);
                break;
            case 6:
                if (rightDownListener != null) rightDownListener.callback(start, end);
                break;
            default:
                break;
        }
    }
}
