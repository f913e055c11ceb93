/*
 * Detects screenshots by watching both MediaStore image collections: each change notification
 * queries the newest image and checks its path for screenshot keywords, its age, and whether it
 * was just reported. startListen and stopListen work as a pair. All observers share the listener,
 * lastPath and startListenTime, and everything runs on the main thread through one Handler.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Notices screenshots taken while a screen is showing: it watches MediaStore images, and when a
 * new image appears whose path looks like a screenshot and which was added after listening
 * began, it reports the path to its listener (on the main thread).
 */
public class ScreenShotListenManager {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap",
            "screen_cap", "screen-cap", "screen cap", "截屏", "截图"};
    /**
     * DATA is the file path and DATE_ADDED is in seconds since the epoch, which is why the times
     * below are compared in seconds.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};
    /** Screenshots are reported only when added within this many seconds of the change. */
    private static final long MAX_AGE_S = 10;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Seconds; images added before this moment are ignored, so screenshots that already existed
     * never fire after registration.
     */
    private long startListenTime;
    /**
     * The path last reported. MediaStore can signal several changes for one new file, and this
     * stops the same screenshot from being reported twice in a row.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.mContext = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second call while listening does nothing, so startListenTime and the observers are not
        // replaced or registered twice.
        if (externalObserver != null) {
            return;
        }
        startListenTime = System.currentTimeMillis() / 1000;
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    /**
     * Calling this again or before startListen does nothing, because each observer is nulled after
     * it is unregistered; startListen can then register fresh ones.
     */
    public void stopListen() {
        if (internalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    /** Looks at the newest image of the collection that changed. */
    private void handleChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending puts the newest image first, and only that first
            // row is read.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            if (isScreenShot(path, dateAdded)) {
                lastPath = path;
                final String shot = path;
                if (listener != null) {
                    // The listener is called later through the handler, after the cursor is
                    // closed. It is read again there because setListener may have cleared it in
                    // the meantime.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onShot(shot);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isScreenShot(String path, long dateAddedS) {
        if (path == null || path.equals(lastPath)) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        // Example: listening began at 1000 s and now is 1015 s. An image added at 1003 s is 12 s
        // old, more than MAX_AGE_S, so it is rejected; one added at 1008 s passes.
        if (dateAddedS < startListenTime || now - dateAddedS > MAX_AGE_S) {
            return false;
        }
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            // Passing mainHandler makes onChange, and so the cursor query in handleChange, run on
            // the main thread.
            super(mainHandler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }
}
