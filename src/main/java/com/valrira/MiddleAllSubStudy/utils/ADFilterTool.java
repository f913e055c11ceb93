/*
 * Two unrelated static helpers: an ad check against the adBlockUrl string-array resource, and a
 * builder of random lowercase-alphanumeric strings.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;

import com.valrira.MiddleAllSubStudy.R;

import java.util.Random;

/**
 * 根据配置的地址列表判断链接是否为广告
 */

public class ADFilterTool {
    public static boolean hasAd(Context context, String url) {
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String ad : adUrls) {
            // A plain substring match: any configured entry appearing anywhere in url counts as an
            // ad, and an empty array always gives false.
            if (url.contains(ad)) {
                return true;
            }
        }
        return false;
    }

    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) yields 0 to 35, which covers every index of the 36-character alphabet
            // above.
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
