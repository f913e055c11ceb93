// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.video.listener;

/** Called when a prepared video actually starts playing. */
public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
