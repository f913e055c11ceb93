// Stand-in for the PolyV video SDK 1.x (com.easefun.polyvsdk.PolyvDownloadProgressListener), which
// cannot be had. It has the same callbacks as the newer listener, so it extends it and a
// downloader takes either.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
