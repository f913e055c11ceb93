package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A RecyclerView whose rows slide left to uncover a menu. A row is a ViewGroup whose first child
 * is the content (as wide as the row) and whose menu buttons are laid out to its right, off
 * screen (e.g. a horizontal LinearLayout with a match_parent content view and
 * fixed-width buttons). Dragging a row left by more than half the menu width, or flinging it,
 * leaves the menu open; only one row is open at a time, and touching another row closes it.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final int minFlingVelocity;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    /** The row being dragged, or the row whose menu is open. */
    private ViewGroup touchRow;
    private ViewGroup openRow;
    private ViewGroup scrollingRow;
    private float downX, downY, lastX;
    private boolean swiping;
    private boolean closingRow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                obtainVelocity(e);
                swiping = false;
                closingRow = false;
                downX = lastX = x;
                downY = y;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (scrollingRow != null) {
                        scrollingRow.scrollTo(scroller.getFinalX(), 0);
                    }
                }
                touchRow = findRow(x, y);
                // A touch outside the open row closes it and is eaten.
                if (openRow != null && openRow != touchRow) {
                    smoothScrollRow(openRow, 0);
                    openRow = null;
                    closingRow = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                obtainVelocity(e);
                if (startSwipe(x, y)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** Starts sliding the touched row once the finger has moved sideways past the touch slop. */
    private boolean startSwipe(float x, float y) {
        float dx = x - downX;
        float dy = y - downY;
        if (touchRow != null && menuWidth(touchRow) > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            lastX = x;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no row child takes the down event, the moves come here without passing
        // onInterceptTouchEvent, so a sideways drag is recognised here too.
        if (!closingRow && !swiping && e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING) {
            obtainVelocity(e);
            startSwipe(e.getX(), e.getY());
        }
        if (!swiping) {
            if (closingRow) {
                // The down that closed an open row was intercepted above; swallow the gesture.
                return true;
            }
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = menuWidth(touchRow);
                int target = (int) (touchRow.getScrollX() + lastX - x);
                touchRow.scrollTo(Math.max(0, Math.min(max, target)), 0);
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                int width = menuWidth(touchRow);
                boolean open;
                if (Math.abs(vx) > minFlingVelocity) {
                    open = vx < 0;
                } else {
                    open = touchRow.getScrollX() > width / 2;
                }
                smoothScrollRow(touchRow, open ? width : 0);
                openRow = open ? touchRow : null;
                swiping = false;
                releaseVelocity();
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrollingRow != null && scroller.computeScrollOffset()) {
            scrollingRow.scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Rows are recycled: a reused row must not come back with its menu open.
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
        if (child == openRow) {
            openRow = null;
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (child == openRow) {
            child.scrollTo(0, 0);
            openRow = null;
        }
    }

    private void smoothScrollRow(ViewGroup row, int toX) {
        scrollingRow = row;
        int from = row.getScrollX();
        scroller.startScroll(from, 0, toX - from, 0, 200);
        postInvalidateOnAnimation();
    }

    private ViewGroup findRow(float x, float y) {
        Rect frame = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(frame);
            if (frame.contains((int) x, (int) y)) {
                return child instanceof ViewGroup ? (ViewGroup) child : null;
            }
        }
        return null;
    }

    /**
     * The width of the visible menu buttons: the children of the row laid out beyond its right
     * edge. A row without such children has no menu and does not slide.
     */
    private int menuWidth(ViewGroup row) {
        int width = 0;
        for (int i = 1; i < row.getChildCount(); i++) {
            View menu = row.getChildAt(i);
            if (menu.getVisibility() != GONE && menu.getLeft() >= row.getWidth()) {
                width += menu.getWidth();
            }
        }
        return width;
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
