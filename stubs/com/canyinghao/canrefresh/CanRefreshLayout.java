// Stand-in for the CanRefresh pull-to-refresh library (com.canyinghao.canrefresh.CanRefreshLayout),
// which cannot be had: a small working replacement with the members the app calls.
package com.canyinghao.canrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a content view with an optional header above it and an optional footer below it, as
 * children in that order (the header and footer are the children that implement CanRefresh; the
 * content is the first child that does not). Pulling the content down when it is scrolled to the
 * top shows the header; released past the header's height, it calls OnRefreshListener.onRefresh
 * and stays open until refreshComplete(). Pulling up at the bottom does the same with the footer,
 * OnLoadMoreListener.onLoadMore and loadMoreComplete().
 */
public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** onUp when a pull down begins, onReset when the header is hidden again. */
    public interface OnStartUpListener {
        void onUp();

        void onReset();
    }

    /** Told while the content is pulled down (header side) or up (footer side). */
    public interface OnScrollListener {
        void onScrollDown();

        void onScrollUp();
    }

    private static final float DAMPING = 0.5f;
    private static final long ANIM_MS = 200;

    private View header;
    private View content;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnStartUpListener onStartUpListener;
    private OnScrollListener onScrollListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshBackgroundColor;
    private int loadMoreBackgroundColor;
    private final Paint bgPaint = new Paint();
    private final int touchSlop;
    private final float minDistance;

    private float offset;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int drag;
    private ValueAnimator animator;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        onRefreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        onLoadMoreListener = l;
    }

    public void setOnStartUpListener(OnStartUpListener l) {
        onStartUpListener = l;
    }

    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Colour of the area uncovered above the content while the header shows. */
    public void setRefreshBackgroundColor(int color) {
        refreshBackgroundColor = color;
        invalidate();
    }

    /** Colour of the area uncovered below the content while the footer shows. */
    public void setLoadMoreBackgroundColor(int color) {
        loadMoreBackgroundColor = color;
        invalidate();
    }

    /** Ends a refresh: the header closes. Does nothing when no refresh is running. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header instanceof CanRefresh) {
            ((CanRefresh) header).onComplete();
        }
        close();
    }

    /** Ends a load: the footer closes. Does nothing when no load is running. */
    public void loadMoreComplete() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (footer instanceof CanRefresh) {
            ((CanRefresh) footer).onComplete();
        }
        close();
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        header = null;
        content = null;
        footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof CanRefresh)) {
                if (content == null) {
                    content = child;
                }
            } else if (content == null) {
                header = child;
            } else if (footer == null) {
                footer = child;
            }
        }
        if (header instanceof CanRefresh) {
            ((CanRefresh) header).setIsHeaderOrFooter(true);
        }
        if (footer instanceof CanRefresh) {
            ((CanRefresh) footer).setIsHeaderOrFooter(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content == null) {
            findParts();
        }
        int x = getPaddingLeft();
        if (header != null) {
            int h = header.getMeasuredHeight();
            header.layout(x, -h, x + header.getMeasuredWidth(), 0);
        }
        if (footer != null) {
            int h = bottom - top;
            footer.layout(x, h, x + footer.getMeasuredWidth(), h + footer.getMeasuredHeight());
        }
        applyOffset();
    }

    private void applyOffset() {
        for (View v : new View[]{header, content, footer}) {
            if (v != null) {
                v.setTranslationY(offset);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0 && refreshBackgroundColor != 0) {
            bgPaint.setColor(refreshBackgroundColor);
            canvas.drawRect(0, 0, getWidth(), offset, bgPaint);
        } else if (offset < 0 && loadMoreBackgroundColor != 0) {
            bgPaint.setColor(loadMoreBackgroundColor);
            canvas.drawRect(0, getHeight() + offset, getWidth(), getHeight(), bgPaint);
        }
        super.dispatchDraw(canvas);
    }

    // ---- touch ----

    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean busy() {
        return refreshing || loadingMore || (animator != null && animator.isRunning());
    }

    /** Decides from a move of dy since the touch went down whether a pull starts. */
    private int pullFor(float dy) {
        if (busy() || content == null) {
            return 0;
        }
        if (dy > touchSlop && refreshEnabled && onRefreshListener != null && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -touchSlop && onLoadMoreListener != null && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    private void startPull(int direction) {
        drag = direction;
        View part = direction > 0 ? header : footer;
        if (part instanceof CanRefresh) {
            ((CanRefresh) part).onPrepare();
        }
        if (direction > 0 && onStartUpListener != null) {
            onStartUpListener.onUp();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                int direction = pullFor(ev.getY() - downY);
                if (direction != 0) {
                    startPull(direction);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    int direction = pullFor(ev.getY() - downY);
                    if (direction == 0) {
                        return true;
                    }
                    startPull(direction);
                }
                float pulled = (ev.getY() - downY - drag * touchSlop) * DAMPING;
                float max = distance(drag) * 2.5f;
                offset = drag > 0 ? Math.max(0, Math.min(max, pulled)) : Math.min(0, Math.max(-max, pulled));
                applyOffset();
                View part = drag > 0 ? header : footer;
                if (part instanceof CanRefresh) {
                    ((CanRefresh) part).onPositionChange(Math.abs(offset) / distance(drag));
                }
                if (onScrollListener != null) {
                    if (drag > 0) {
                        onScrollListener.onScrollDown();
                    } else {
                        onScrollListener.onScrollUp();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    release(drag);
                }
                drag = 0;
                return true;
            default:
                return true;
        }
    }

    /** The pull needed to start a refresh (header) or load (footer): its height, 60dp at least. */
    private float distance(int direction) {
        View part = direction > 0 ? header : footer;
        int h = part == null ? 0 : part.getHeight();
        return Math.max(h, minDistance);
    }

    private void release(int direction) {
        View part = direction > 0 ? header : footer;
        float distance = distance(direction);
        if (Math.abs(offset) >= distance) {
            if (part instanceof CanRefresh) {
                ((CanRefresh) part).onRelease();
            }
            animateTo(direction * distance, null);
            if (direction > 0) {
                refreshing = true;
                onRefreshListener.onRefresh();
            } else {
                loadingMore = true;
                onLoadMoreListener.onLoadMore();
            }
        } else {
            if (part instanceof CanRefresh) {
                ((CanRefresh) part).onReleaseNoEnough(Math.abs(offset) / distance);
            }
            close();
        }
    }

    /** Hides the header or footer, then tells it and the start-up listener. */
    private void close() {
        final boolean wasHeader = offset > 0;
        final View part = wasHeader ? header : footer;
        animateTo(0, new Runnable() {
            @Override
            public void run() {
                if (part instanceof CanRefresh) {
                    ((CanRefresh) part).onReset();
                }
                if (wasHeader && onStartUpListener != null) {
                    onStartUpListener.onReset();
                }
            }
        });
    }

    private void animateTo(float target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
