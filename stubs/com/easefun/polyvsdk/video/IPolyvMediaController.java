// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had.
package com.easefun.polyvsdk.video;

/**
 * Implemented by a control bar that needs the player: PolyvVideoView.setMediaController hands
 * the player to it, so the bar can call start, pause, seekTo, changeBitRate and so on.
 */
public interface IPolyvMediaController {
    void setMediaPlayer(PolyvVideoView player);
}
