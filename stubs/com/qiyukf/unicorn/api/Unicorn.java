/* Stand-in for the Qiyu customer-service SDK (not served): no chat service is reached, so the
 * unread message count is always 0 and never changes. Unread-count listeners are kept and removed
 * as asked; the user info set is kept until logout. */
package com.qiyukf.unicorn.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static YSFUserInfo userInfo;

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            listeners.remove(listener);
        }
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }
}
