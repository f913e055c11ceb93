package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.canyinghao.canrefresh.CanRefresh;
import com.canyinghao.canrefresh.R;

/**
 * Pull-to-refresh header of the app's lists: the same frame animation as
 * WebViewCjktRefreshView, played from release until the refresh completes and put back on its
 * first frame on reset. Unlike the WebView header it leaves touches to its children, and it works
 * whether it comes from a layout or is built in code.
 */
public class CjktRefreshView extends FrameLayout implements CanRefresh {

    private ImageView iv_frame_ani;
    private AnimationDrawable drawable_refreshing;

    public CjktRefreshView(Context context) {
        this(context, null);
    }

    public CjktRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CjktRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cjkt_refrsh_header, null);
        addView(contentView);
        iv_frame_ani = (ImageView) contentView.findViewById(R.id.iv_frame_ani);
        iv_frame_ani.setBackgroundResource(R.drawable.refresh_header);
        Drawable background = iv_frame_ani.getBackground();
        if (background instanceof AnimationDrawable) {
            drawable_refreshing = (AnimationDrawable) background;
        }
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {
        if (drawable_refreshing != null) {
            drawable_refreshing.stop();
            drawable_refreshing.selectDrawable(0);
        }
    }

    @Override
    public void onComplete() {
        if (drawable_refreshing != null) {
            drawable_refreshing.stop();
        }
    }

    @Override
    public void onRelease() {
        if (drawable_refreshing != null) {
            drawable_refreshing.start();
        }
    }

    @Override
    public void onPositionChange(float y) {

    }

    @Override
    public void onReleaseNoEnough(float y) {

    }
}
