// Stand-in for the PolyV video SDK (com.easefun.polyvsdk.PolyvDownloader), which cannot be had:
// called members only. The PolyV file service cannot be reached, so the transfer is paced on the
// main thread at a nominal rate: progress is reported in byte counts of the video's nominal size
// (Video.getFileSize), and on success a file "<vid>_<bitrate>.video" describing the video (vid,
// bitrate, duration, filesize) is written into PolyvSDKClient's download folder. PolyvVideoView
// plays that file when asked for local play.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PolyvDownloader {
    private static final int STEPS = 50;
    private static final long STEP_MS = 100;

    private final String vid;
    private final int bitrate;
    private final long total;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long current;
    private boolean downloading;
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderStartListener startListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!downloading) {
                return;
            }
            current = Math.min(total, current + total / STEPS + 1);
            if (progressListener != null) {
                progressListener.onDownload(current, total);
            }
            if (current < total) {
                handler.postDelayed(this, STEP_MS);
            } else {
                finish();
            }
        }
    };

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.total = Video.fileSize(bitrate);
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    /** Starts or resumes the download; a finished video is reported as done at once. */
    public void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        if (startListener != null) {
            final IPolyvDownloaderStartListener l = startListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStart();
                }
            });
        }
        File file = file();
        if (file != null && file.exists()) {
            current = total;
        }
        handler.postDelayed(step, STEP_MS);
    }

    public void start(Context context) {
        start();
    }

    /** Pauses the download; start() resumes it where it stopped. */
    public void stop() {
        downloading = false;
        handler.removeCallbacks(step);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** Stops the download and removes what it wrote. */
    public boolean deleteVideo() {
        stop();
        current = 0;
        File file = file();
        return file != null && file.exists() && file.delete();
    }

    private File file() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return dir == null ? null : new File(dir, vid + "_" + bitrate + ".video");
    }

    private void finish() {
        downloading = false;
        File file = file();
        try {
            if (file == null) {
                throw new IOException("no download folder set");
            }
            File dir = file.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Properties p = new Properties();
            p.setProperty("vid", vid);
            p.setProperty("bitrate", String.valueOf(bitrate));
            p.setProperty("duration", String.valueOf(Video.DEFAULT_DURATION_MS));
            p.setProperty("filesize", String.valueOf(total));
            OutputStream out = new FileOutputStream(file);
            try {
                p.store(out, "PolyV stand-in download");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            current = 0;
            if (progressListener != null) {
                progressListener.onDownloadFail(new PolyvDownloaderErrorReason(e.getMessage()));
            }
            return;
        }
        if (progressListener != null) {
            progressListener.onDownloadSuccess();
        }
    }
}
