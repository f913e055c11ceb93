// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk;

/** Why a download failed. */
public class PolyvDownloaderErrorReason {
    private final String cause;

    public PolyvDownloaderErrorReason(String cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause;
    }
}
