// Stand-in for the PolyV video SDK 1.x (com.easefun.polyvsdk.Video), which cannot be had: called
// members only. The PolyV service that holds each video's metadata cannot be reached, so every
// video reports the same nominal length and the sizes that follow from it.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Video {
    /** Nominal length of every video, in milliseconds (10 minutes). */
    public static final int DEFAULT_DURATION_MS = 10 * 60 * 1000;
    /** Number of bit rates every video offers. */
    static final int DF_NUM = 3;
    /** Nominal stream rate of bit rates 1..3, in kilobits per second. */
    private static final int[] KBPS = {400, 800, 1200};

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    private final String vid;

    Video(String vid) {
        this.vid = vid;
    }

    /** Loads the metadata of a video and reports it on the main thread (null for an empty id). */
    public static void loadVideo(final String vid, final OnVideoLoaded listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onloaded(TextUtils.isEmpty(vid) ? null : new Video(vid));
                }
            }
        });
    }

    public String getVid() {
        return vid;
    }

    public int getDfNum() {
        return DF_NUM;
    }

    /** Length in milliseconds, as a string. */
    public String getDuration() {
        return String.valueOf(DEFAULT_DURATION_MS);
    }

    /** Size in bytes of the file for a bit rate 1..getDfNum() (other values take the highest). */
    public long getFileSize(int bitrate) {
        return fileSize(bitrate);
    }

    static long fileSize(int bitrate) {
        int i = (bitrate >= 1 && bitrate <= KBPS.length) ? bitrate - 1 : KBPS.length - 1;
        return (long) KBPS[i] * 1000 / 8 * (DEFAULT_DURATION_MS / 1000);
    }
}
