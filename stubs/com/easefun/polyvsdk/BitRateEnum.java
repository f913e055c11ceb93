// Stand-in for the PolyV video SDK 1.x (com.easefun.polyvsdk.BitRateEnum), which cannot be had:
// called members only.
package com.easefun.polyvsdk;

import java.util.Arrays;

public class BitRateEnum {
    private static final String[] NAMES = {"流畅", "高清", "超清"};

    /** The names of the bit rates 1..dfNum a video offers, lowest first. */
    public static String[] getBitRateNameArray(int dfNum) {
        int n = Math.max(0, Math.min(dfNum, NAMES.length));
        return Arrays.copyOf(NAMES, n);
    }
}
