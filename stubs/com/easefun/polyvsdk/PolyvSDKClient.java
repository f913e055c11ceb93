// Stand-in for the PolyV video SDK (com.easefun.polyvsdk.PolyvSDKClient), which cannot be had:
// called members only.
package com.easefun.polyvsdk;

import java.io.File;

/** Holds the SDK settings; here only the folder downloads are written to (null until set). */
public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }
}
