/*
 * Callback for upload progress: bytes written, total length, and completion.
 */
package com.valrira.MiddleAllSubStudy.net.progress;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
