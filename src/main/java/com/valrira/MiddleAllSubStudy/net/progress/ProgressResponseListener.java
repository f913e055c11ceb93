/*
 * Callback for download progress: bytes read, total length, and completion.
 */
package com.valrira.MiddleAllSubStudy.net.progress;

/**
 * @TODO 响应体进度监听器
 */

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
