package com.valrira.MiddleAllSubStudy.view.datepick;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It shows five rows of the adapter's items with the current item in
 * the middle between two lines; the user drags or flings it, and it always comes to rest with an
 * item in the middle. A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    /** How far the wheel has moved past currentItem, in px; positive means towards later items. */
    private int scrollingOffset;
    private int itemHeight;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastTouchY;
    private float downY;
    private boolean dragging;
    private boolean isScrollingPerformed;
    private int lastScrollerY;
    private boolean justifying;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemHeight = 0;
        // A new adapter may have fewer items (e.g. fewer days in the month): the current item is
        // kept where it still exists and becomes the last item otherwise, even on a cyclic wheel.
        setCurrentItem(Math.min(currentItem, Math.max(0, itemsCount() - 1)));
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to item index at once. Out-of-range values wrap round on a cyclic wheel and
     * are clamped to the first or last item otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            currentItem = 0;
            scrollingOffset = 0;
            invalidate();
            return;
        }
        if (index < 0 || index >= count) {
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int h = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View item = viewAdapter.getItem(0, null, null);
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = item.getMeasuredHeight();
            }
        }
        int min = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        itemHeight = Math.max(h, min);
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        int width = getWidth();
        float centerTop = (getHeight() - h) / 2f;
        int count = itemsCount();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            View item = null;
            if (count > 0) {
                if (cyclic) {
                    index = ((index % count) + count) % count;
                    item = viewAdapter.getItem(index, null, null);
                } else if (index >= 0 && index < count) {
                    item = viewAdapter.getItem(index, null, null);
                } else {
                    item = viewAdapter.getEmptyItem(null, null);
                }
            }
            if (item == null) {
                continue;
            }
            float top = centerTop + i * h - scrollingOffset;
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, h);
            // Rows fade with their distance from the middle.
            float distance = Math.abs(top - centerTop) / h;
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance * 0.3f));
            int save = canvas.saveLayerAlpha(0, top, width, top + h, alpha);
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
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
                lastTouchY = downY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastTouchY = y;
                    startScrolling();
                }
                if (dragging) {
                    doScroll((int) (lastTouchY - y));
                    lastTouchY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging) {
                    // A tap above or below the middle moves the wheel one step that way.
                    int h = getItemHeight();
                    float centerTop = (getHeight() - h) / 2f;
                    int steps = (int) Math.floor((y - centerTop) / h);
                    if (steps != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startScrolling();
                        scrollBy(steps * h);
                    }
                    return true;
                }
                if (Math.abs(vy) > minFlingVelocity) {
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
                finishScrollerStep();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void finishScrollerStep() {
        if (justifying) {
            justifying = false;
            scrollingOffset = 0;
            invalidate();
            finishScrolling();
        } else {
            justify();
        }
    }

    /** Moves the wheel by delta px, stepping currentItem each time a whole row has passed. */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        int steps = scrollingOffset / h;
        int pos = currentItem + steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
            scrollingOffset -= steps * h;
        } else {
            if (pos < 0) {
                pos = 0;
                steps = pos - currentItem;
                scrollingOffset = Math.max(scrollingOffset - steps * h, 0);
            } else if (pos >= count) {
                pos = count - 1;
                steps = pos - currentItem;
                scrollingOffset = Math.min(scrollingOffset - steps * h, 0);
            } else {
                scrollingOffset -= steps * h;
            }
            // The wheel cannot be pulled past its first or last item.
            if (pos == 0 && scrollingOffset < 0) {
                scrollingOffset = 0;
                if (!scroller.isFinished() && !justifying) {
                    scroller.forceFinished(true);
                }
            } else if (pos == count - 1 && scrollingOffset > 0) {
                scrollingOffset = 0;
                if (!scroller.isFinished() && !justifying) {
                    scroller.forceFinished(true);
                }
            }
        }
        currentItem = pos;
        invalidate();
    }

    /** Scrolls smoothly so that the nearest item comes to rest in the middle. */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        int target = 0;
        if (Math.abs(offset) > h / 2) {
            target = offset > 0 ? h : -h;
        }
        int distance = target - offset;
        if (distance == 0) {
            scrollingOffset = 0;
            invalidate();
            finishScrolling();
            return;
        }
        scrollBy(distance);
    }

    private void scrollBy(int distance) {
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, 250);
        postInvalidateOnAnimation();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }
}
