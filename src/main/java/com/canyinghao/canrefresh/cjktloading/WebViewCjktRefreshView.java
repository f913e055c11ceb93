/*
 * Pull-to-refresh header whose only content is an image running a frame animation. The constructor
 * inflates the header layout, attaches it, and grabs the image's background as an
 * AnimationDrawable. Of the CanRefresh callbacks, only two do anything: onRelease starts the
 * animation and onComplete stops it; the others are left empty. The view takes over every touch
 * action except the initial press.
 */
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.canyinghao.canrefresh.CanRefresh;
import com.canyinghao.canrefresh.R;

public class WebViewCjktRefreshView extends FrameLayout implements CanRefresh {

    private ImageView iv_frame_ani;
    private AnimationDrawable drawable_refreshing;

    public WebViewCjktRefreshView(Context context) {
        this(context, null);
    }

    public WebViewCjktRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewCjktRefreshView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing a null root means layout params declared on the layout's root element are
        // dropped, so addView applies FrameLayout's default params.
        View contentView = inflater.inflate(R.layout.cjkt_refrsh_header, null);
        addView(contentView);
        // Set up here, not in onFinishInflate, so a header built in code has its animation too.
        iv_frame_ani = (ImageView) findViewById(R.id.iv_frame_ani);
        iv_frame_ani.setBackgroundResource(R.drawable.refresh_header);
        // The cast assumes refresh_header is an animation-list drawable; any other drawable type
        // throws ClassCastException here.
        drawable_refreshing = (AnimationDrawable) iv_frame_ani.getBackground();
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onComplete() {
        drawable_refreshing.stop();
    }

    @Override
    public void onRelease() {
        drawable_refreshing.start();
    }

    @Override
    public void onPositionChange(float y) {

    }

    @Override
    public void onReleaseNoEnough(float y) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every action except ACTION_DOWN lets the press reach children, but
        // routes later moves and ups to this view.
        return event.getAction() != MotionEvent.ACTION_DOWN;
    }
}
