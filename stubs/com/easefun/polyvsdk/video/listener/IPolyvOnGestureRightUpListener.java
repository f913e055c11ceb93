// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.video.listener;

/**
 * Gesture callback of PolyvVideoView. start is true on the first callback of a gesture, end on
 * the last one.
 */
public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
