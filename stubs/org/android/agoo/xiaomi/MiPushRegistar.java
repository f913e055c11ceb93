/* Stand-in for the Umeng/agoo Xiaomi push channel (not served): there is no Xiaomi push service
 * here, so registering the channel does nothing. */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
