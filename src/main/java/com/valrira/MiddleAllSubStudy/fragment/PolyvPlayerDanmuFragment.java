package com.valrira.MiddleAllSubStudy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * The danmu (bullet comment) layer over the player, placed in fl_danmu. It follows the video:
 * it starts with playback, pauses on buffering, completion and leaving the screen, resumes after
 * them and re-syncs to the player position after a seek; the control bar shows and hides it.
 * PolyV's danmu service is out of reach here, so a video brings no comments and the layer stays
 * empty; its play state is kept all the same.
 */
public class PolyvPlayerDanmuFragment extends Fragment {
    private FrameLayout layer;
    private boolean started;
    private boolean pausedByUser;
    private boolean shown = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layer = new FrameLayout(inflater.getContext());
        layer.setClickable(false);
        layer.setVisibility(shown ? View.VISIBLE : View.GONE);
        return layer;
    }

    /** A new video for the player: the layer is cleared and waits for start(). */
    public void setVid(String vid, PolyvVideoView videoView) {
        started = false;
        pausedByUser = false;
        if (layer != null) {
            layer.removeAllViews();
        }
    }

    /** Playback began. */
    public void start() {
        started = true;
        pausedByUser = false;
        seekTo();
    }

    /** Pauses, as the user or the screen asked. */
    public void pause() {
        pause(true);
    }

    /** Pauses; fromUser false is a pause of the player's own (buffering) that resume(false) undoes. */
    public void pause(boolean fromUser) {
        if (!started) {
            return;
        }
        if (fromUser) {
            pausedByUser = true;
        }
    }

    public void resume() {
        resume(true);
    }

    /** Resumes; fromUser false does not undo a pause the user asked for. */
    public void resume(boolean fromUser) {
        if (!started || (!fromUser && pausedByUser)) {
            return;
        }
        pausedByUser = false;
        seekTo();
    }

    /** After a seek: what is on screen no longer matches the video time, so it is dropped. */
    public void seekTo() {
        if (layer != null) {
            layer.removeAllViews();
        }
    }

    /** Shows the layer (the control bar's danmu switch). */
    public void show() {
        shown = true;
        if (layer != null) {
            layer.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the layer (the control bar's danmu switch). */
    public void hide() {
        shown = false;
        if (layer != null) {
            layer.setVisibility(View.GONE);
        }
    }

    public boolean isShown() {
        return shown;
    }
}
