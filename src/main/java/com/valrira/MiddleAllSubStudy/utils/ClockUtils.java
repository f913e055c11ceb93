/*
 * Shows a running stopwatch in a TextView: init sets the display format and view, and start
 * schedules a Timer task every 100 ms that recomputes the elapsed time on the timer thread and
 * posts the formatted text to the UI thread. pause keeps the elapsed time in usedTime so the next
 * start continues from it, while stop clears both totals. The context must be an Activity, and
 * init must run before start.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer 时间的显示和启动工具类
 */
public class ClockUtils {

    private TextView mScreen;
    private long startTime;
    private long totalTime;
    private Context context;
    private Timer mTimer;
    private ClockTask mClockTask;
    private SimpleDateFormat sdf;
    private int tvLength;
    private long usedTime;

    public ClockUtils(Context context) {
        this.context = context;
    }

    public void init(String format, TextView screen) {
        tvLength = format.length();
        sdf = new SimpleDateFormat(format);
        this.mScreen = screen;
    }

    public long getTime() {
        return totalTime;
    }

    public void start() {
        mTimer = new Timer();
        mClockTask = new ClockTask();
        startTime = System.currentTimeMillis();
        mTimer.schedule(mClockTask, 0, 100);
    }

    public void pause() {
        usedTime = totalTime;
        if (mClockTask != null) {
            mClockTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void stop() {
        if (mClockTask != null) {
            mClockTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        totalTime = 0;
        usedTime = 0;
    }

    public void reStart() {
        stop();
        start();
    }

    class ClockTask extends TimerTask {
        @Override
        public void run() {
            // Adds time banked by earlier pauses: paused at 3000 ms and restarted, 2000 ms later
            // totalTime is 5000.
            totalTime = System.currentTimeMillis() - startTime + usedTime;
            updataScreen();
        }
    }

    private void updataScreen() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String t = sdf.format(new Date(totalTime));
                // Shows only as many characters as the format string has; with mm:ss, 65000 ms
                // formats as 01:05.
                mScreen.setText(t.subSequence(0, tvLength).toString());
            }
        });
    }
}
