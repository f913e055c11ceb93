// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk.video.listener;

/** Player information such as buffering start and end (the MediaPlayer MEDIA_INFO_* codes). */
public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
