// Stand-in for the PolyV video SDK (com.easefun.polyvsdk.PolyvDevMountInfo), which cannot be had:
// called members only. Reads the storage of the device it runs on; sizes are in bytes.
package com.easefun.polyvsdk;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PolyvDevMountInfo {
    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    /** The root of a removable SD card, or "" when none is mounted. */
    public String getExternalSDCardPath() {
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String path : secondary.split(":")) {
                File dir = new File(path);
                if (dir.isDirectory() && dir.canWrite()) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return "";
    }

    public long getSDCardTotalSpace() {
        String path = getExternalSDCardPath();
        return path.isEmpty() ? 0 : new File(path).getTotalSpace();
    }

    public long getSDCardAvailSpace() {
        String path = getExternalSDCardPath();
        return path.isEmpty() ? 0 : new File(path).getUsableSpace();
    }

    /** The root of the built-in shared storage. */
    public String getInternalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static long getTotalInternalMemorySize() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    public static long getAvailableInternalMemorySize() {
        return Environment.getDataDirectory().getUsableSpace();
    }
}
