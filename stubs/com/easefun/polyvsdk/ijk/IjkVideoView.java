// Stand-in for the PolyV video SDK 1.x player view (com.easefun.polyvsdk.ijk.IjkVideoView), which
// cannot be had: called members only. It is the same stand-in player as PolyvVideoView (setVid,
// seekTo, getCurrentPosition, release, buffering indicator, prepared/completion listeners).
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class IjkVideoView extends PolyvVideoView {
    private int videoLayout;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** How the picture is fitted into the view (0 = keep the aspect ratio inside the view). */
    public void setVideoLayout(int layout) {
        videoLayout = layout;
    }
}
