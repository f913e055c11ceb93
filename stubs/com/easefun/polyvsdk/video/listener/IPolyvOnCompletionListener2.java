// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.video.listener;

/** Called on the main thread when playback reaches the end of the video. */
public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
