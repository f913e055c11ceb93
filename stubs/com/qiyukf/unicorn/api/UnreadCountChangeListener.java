/* Stand-in for the Qiyu customer-service SDK (not served): told when the unread count changes
 * (with this stand-in it never does). */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
