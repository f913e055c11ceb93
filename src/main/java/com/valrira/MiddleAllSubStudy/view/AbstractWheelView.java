package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * The touch and scroll mechanics shared by the vertical wheels (NumberPickerView, WheelView):
 * drag, fling, tap on a row, and the smooth scroll that brings the nearest row to rest in the
 * middle. A subclass says how high a row is, whether it can scroll at all, what moving by some
 * px does to its picked row (doScroll) and what happens when scrolling starts and finishes.
 */
public abstract class AbstractWheelView extends View {

    /** How far the wheel has moved past the picked row, in px; positive means towards later rows. */
    protected int offset;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY, downY;
    private boolean dragging;
    private boolean scrolling;
    private boolean justifying;
    private int lastScrollerY;

    public AbstractWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    protected abstract int getItemHeight();

    /** Whether the wheel takes touches at all. */
    protected abstract boolean canScroll();

    /** Moves the wheel by delta px, stepping the picked row each time a whole row has passed. */
    protected abstract void doScroll(int delta);

    protected abstract void scrollingStarted();

    protected abstract void scrollingFinished();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !canScroll()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                justifying = false;
                lastY = downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                    startScrolling();
                }
                if (dragging) {
                    doScroll((int) (lastY - y));
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging) {
                    // A tap on a row above or below the middle picks that row.
                    int h = getItemHeight();
                    int steps = Math.round((y - getHeight() / 2f) / h);
                    if (steps != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startScrolling();
                        smoothScrollBy(steps * h);
                    } else if (scrolling) {
                        justify();
                    }
                    return true;
                }
                if (Math.abs(vy) > minFlingVelocity) {
                    justifying = false;
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, (int) -vy, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollerY;
            lastScrollerY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                if (justifying) {
                    justifying = false;
                    offset = 0;
                    invalidate();
                    finishScrolling();
                } else {
                    justify();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** For doScroll at the first or last row: a fling stops there, a justify runs on. */
    protected void stopFling() {
        if (!justifying) {
            scroller.forceFinished(true);
        }
    }

    /** Stops any scroll at once, without telling anyone. */
    protected void stopScrolling() {
        scroller.forceFinished(true);
        justifying = false;
        scrolling = false;
    }

    /** Scrolls smoothly so that the nearest row comes to rest in the middle. */
    private void justify() {
        int h = getItemHeight();
        int target = 0;
        if (Math.abs(offset) > h / 2) {
            target = offset > 0 ? h : -h;
        }
        int distance = target - offset;
        if (distance == 0) {
            offset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        smoothScrollBy(distance);
    }

    private void smoothScrollBy(int distance) {
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, 250);
        postInvalidateOnAnimation();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            scrollingStarted();
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            scrollingFinished();
        }
    }
}
