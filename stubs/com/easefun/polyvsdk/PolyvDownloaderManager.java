// Stand-in for the PolyV video SDK (com.easefun.polyvsdk.PolyvDownloaderManager), which cannot be
// had: called members only.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps one downloader per video and bit rate, so every screen sees the same one. */
public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }
}
