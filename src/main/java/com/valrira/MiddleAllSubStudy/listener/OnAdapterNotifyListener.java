/*
 * Callbacks through which an adapter reports new, delete, cancel and cancel-refund actions, each
 * with a message.
 */
package com.valrira.MiddleAllSubStudy.listener;

public interface OnAdapterNotifyListener {
    void onAdapterNewlyNotify(String msg);
    void onAdapterDeleteNotify(String msg);
    void onAdapterCancelNotify(String msg);
    void onAdapterCancelRefundNotify(String msg);
}
