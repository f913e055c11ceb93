// Stand-in for the PolyV video SDK's log helper (com.easefun.polyvsdk.sub.auxilliary.LogUtil),
// which cannot be had: called members only, writing to android.util.Log.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
