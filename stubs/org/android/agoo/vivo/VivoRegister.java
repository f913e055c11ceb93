/* Stand-in for the Umeng/agoo vivo push channel (not served): there is no vivo push service
 * here, so registering the channel does nothing. */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
