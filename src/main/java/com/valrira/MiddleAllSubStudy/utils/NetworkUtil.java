/*
 * Reduces the device's active network to one of three integer codes, so callers can branch on
 * none, Wi-Fi or mobile.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network type.
 */
public class NetworkUtil {
    public static final int NETTYPE_NONE = -1;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;

    /** -1 with no connection, 1 on Wi-Fi, 2 on any other (mobile) connection. */
    public static int GetNetype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETTYPE_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting or just
        // dropped, counts the same as no network.
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETTYPE_WIFI : NETTYPE_MOBILE;
    }
}
