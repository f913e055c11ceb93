package com.valrira.MiddleAllSubStudy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture full screen. After enable(), two fingers zoom it (1x to
 * 4x), one finger moves a zoomed picture, a double tap zooms in or back, and a single tap is a
 * click. animaFrom(info) grows the picture out of the place described by info (a thumbnail),
 * and animaTo(info, done) shrinks it back into that place and then runs done.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final int ANIMA_DURATION = 300;

    private boolean enabled;
    private float scale = 1f;
    private float transX, transY;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    transX -= distanceX;
                    transY -= distanceY;
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns on zooming and moving with the fingers. */
    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the pager around this view must not take the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float f = newScale / scale;
        // Keeps the point under the fingers in place.
        transX = focusX - (focusX - transX) * f;
        transY = focusY - (focusY - transY) * f;
        scale = newScale;
        applyZoom();
    }

    private void resetZoom() {
        scale = 1f;
        transX = 0;
        transY = 0;
        applyZoom();
    }

    private void applyZoom() {
        // The picture may not be dragged so far that a gap opens at an edge.
        int w = getWidth();
        int h = getHeight();
        transX = Math.min(0, Math.max(w - w * scale, transX));
        transY = Math.min(0, Math.max(h - h * scale, transY));
        zoomMatrix.reset();
        zoomMatrix.postScale(scale, scale);
        zoomMatrix.postTranslate(transX, transY);
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        int save = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Describes where imageView and its picture are on screen now.
     */
    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight());
        RectF imgRect = new RectF(rect);
        Drawable d = imageView.getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF drawableRect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            imageView.getImageMatrix().mapRect(drawableRect);
            drawableRect.offset(location[0] + imageView.getPaddingLeft(), location[1] + imageView.getPaddingTop());
            imgRect.set(drawableRect);
        }
        return new Info(imgRect);
    }

    /**
     * Grows the picture from the place given by info to its own full place.
     */
    public void animaFrom(final Info info) {
        resetZoom();
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: start once it is.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        animaFrom(info);
                    }
                }
            });
            return;
        }
        setPivotX(0);
        setPivotY(0);
        RectF from = info.mImgRect;
        RectF to = currentImageRect();
        float sx = from.width() / Math.max(1f, to.width());
        float sy = from.height() / Math.max(1f, to.height());
        float s = Math.max(sx, sy);
        float[] loc = baseLocation();
        setScaleX(s);
        setScaleY(s);
        // Puts the picture's corner on the thumbnail's corner, with the view scaled about its own
        // top-left corner.
        setTranslationX(from.left - loc[0] - (to.left - loc[0]) * s);
        setTranslationY(from.top - loc[1] - (to.top - loc[1]) * s);
        setAlpha(0.5f);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).alpha(1f)
                .setDuration(ANIMA_DURATION).setListener(null).start();
    }

    /**
     * Shrinks the picture into the place given by info, then puts the view back as it was and
     * runs completeCallBack.
     */
    public void animaTo(Info info, final Runnable completeCallBack) {
        resetZoom();
        RectF to = info.mImgRect;
        RectF from = currentImageRect();
        float[] loc = baseLocation();
        setPivotX(0);
        setPivotY(0);
        float s = Math.max(to.width() / Math.max(1f, from.width()), to.height() / Math.max(1f, from.height()));
        float tx = to.left - loc[0] - (from.left - loc[0]) * s;
        float ty = to.top - loc[1] - (from.top - loc[1]) * s;
        animate().scaleX(s).scaleY(s).translationX(tx).translationY(ty).alpha(0.5f)
                .setDuration(ANIMA_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setScaleX(1f);
                        setScaleY(1f);
                        setTranslationX(0);
                        setTranslationY(0);
                        setAlpha(1f);
                        if (completeCallBack != null) {
                            completeCallBack.run();
                        }
                    }
                }).start();
    }

    /** The view's top-left corner on screen, leaving out any translation (the pivot is 0, 0). */
    private float[] baseLocation() {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        return new float[]{loc[0] - getTranslationX(), loc[1] - getTranslationY()};
    }

    /** The picture's bounds on screen, ignoring any running animation. */
    private RectF currentImageRect() {
        float[] loc = baseLocation();
        float left = loc[0];
        float top = loc[1];
        RectF rect = new RectF(left, top, left + getWidth(), top + getHeight());
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF drawableRect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(drawableRect);
            drawableRect.offset(left + getPaddingLeft(), top + getPaddingTop());
            rect.set(drawableRect);
        }
        return rect;
    }
}
