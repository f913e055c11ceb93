// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.video.listener;

/** Called on the main thread when a video set with setVid is ready to play. */
public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
