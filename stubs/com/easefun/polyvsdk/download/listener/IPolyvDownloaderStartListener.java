// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.download.listener;

/** Called on the main thread when a download starts. */
public interface IPolyvDownloaderStartListener {
    void onStart();
}
