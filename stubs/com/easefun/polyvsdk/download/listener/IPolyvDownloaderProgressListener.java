// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/** Download progress, reported on the main thread. */
public interface IPolyvDownloaderProgressListener {
    /** current and total are byte counts. */
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
