/*
 * Draws a vertical picker that shows an adapter's items in rows around a current item and turns
 * drag distance into whole item steps. The base AbstractWheelView handles touch and fling: it
 * calls canScroll, passes pixel deltas to doScroll, can be stopped with stopFling, and reports
 * scrollingStarted and scrollingFinished. This class keeps currentItem together with the base's
 * pixel offset of the middle row, and onDraw places every row from those two values. The row
 * height is measured once from the adapter's first item and cached until another adapter is set. A
 * registered DataSetObserver re-checks the current item whenever the adapter's data changes.
 */
package com.valrira.MiddleAllSubStudy.view.datepick;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valrira.MiddleAllSubStudy.view.AbstractWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It shows five rows of the adapter's items with the current item in
 * the middle between two lines; the user drags or flings it, and it always comes to rest with an
 * item in the middle. A cyclic wheel goes round from the last item to the first.
 */
public class WheelView extends AbstractWheelView {

    /**
     * Rows that make up the measured height. onDraw draws three rows on each side of the middle (5
     * / 2 + 1), so rows that are partly scrolled in still fill the edges.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Floor for a row's height, converted to pixels with the display density; at density 2 a row
     * is at least 80 px.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    /**
     * Cached pixel height of one row. A value of 0 means it has not been measured yet, and
     * setViewAdapter resets it to 0 so the new adapter is measured.
     */
    private int itemHeight;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * onChanged runs setCurrentItem again with the adapter's new count, which clamps or wraps the
     * index and clears any partial drag.
     */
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
        linePaint.setColor(0xFFDDDDDD);
        // Divider lines are one dp thick, and never thinner than 1 px.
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
        // Makes the next getItemHeight call measure the new adapter's first item.
        itemHeight = 0;
        // A new adapter may have fewer items (e.g. fewer days in the month): the current item is
        // kept where it still exists and becomes the last item otherwise, even on a cyclic wheel.
        setCurrentItem(Math.min(currentItem, Math.max(0, itemsCount() - 1)));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to item index at once. Out-of-range values wrap round on a cyclic wheel and
     * are clamped to the first or last item otherwise.
     */
    public void setCurrentItem(int index) {
        // With a missing or empty adapter, the wheel rests at item 0 with no offset.
        int count = itemsCount();
        if (count == 0) {
            currentItem = 0;
            offset = 0;
            invalidate();
            return;
        }
        if (index < 0 || index >= count) {
            if (cyclic) {
                // The double modulo keeps the result non-negative, because Java's % keeps the sign
                // of the dividend. With 12 items, -1 becomes ((-1 % 12) + 12) % 12 = 11, and 13
                // becomes 1.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        currentItem = index;
        // Any partial drag is dropped, so the chosen item sits exactly in the middle band.
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int h = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Only the first item is measured, with no size limit, and that height is used for
            // every row. The density floor below still applies when the measured height is
            // smaller.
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
        // Asks for five rows plus padding and 60 dp of width; resolveSize lets the parent's
        // measure specs override either value.
        int desiredHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int desiredWidth = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        int width = getWidth();
        // Top of the middle row, the band between the two divider lines; with a 200 px view and 40
        // px rows it is 80.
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
                    // Rows before the first or after the last item of a non-cyclic wheel are drawn
                    // blank, so those end items can still reach the middle.
                    item = viewAdapter.getEmptyItem(null, null);
                }
            }
            if (item == null) {
                continue;
            }
            // The offset moves every row up by the dragged pixels. doScroll always leaves it
            // smaller than one row height in either direction.
            float top = centerTop + i * h - offset;
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, h);
            // Rows fade with their distance from the middle.
            float distance = Math.abs(top - centerTop) / h;
            // Opacity falls by 0.3 for each row of distance, with a floor of 0.25. A row one item
            // away gets 255 * 0.7 = 178; a row three items away gets 255 * 0.25 = 63.
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance * 0.3f));
            // The layer limits the fade to this row's band, and restoreToCount undoes both the
            // layer and the translate before the next row is drawn.
            int save = canvas.saveLayerAlpha(0, top, width, top + h, alpha);
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    protected boolean canScroll() {
        return itemsCount() != 0;
    }

    @Override
    protected void doScroll(int delta) {
        int h = getItemHeight();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A positive delta moves toward later items. The accumulated offset is split into whole
        // steps by integer division, which truncates toward zero. With 40 px rows, an offset of 95
        // gives 2 steps and leaves 15; an offset of -95 gives -2 steps and leaves -15.
        offset += delta;
        int steps = offset / h;
        int pos = currentItem + steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
            offset -= steps * h;
        } else {
            if (pos < 0) {
                pos = 0;
                // Only the steps actually taken to reach the first item are taken off the offset.
                // Whatever pull is left beyond that item is dropped by the max with 0.
                steps = pos - currentItem;
                offset = Math.max(offset - steps * h, 0);
            } else if (pos >= count) {
                pos = count - 1;
                steps = pos - currentItem;
                offset = Math.min(offset - steps * h, 0);
            } else {
                offset -= steps * h;
            }
            // The wheel cannot be pulled past its first or last item.
            if (pos == 0 && offset < 0) {
                // Reaching either end also stops any fling that is still running.
                offset = 0;
                stopFling();
            } else if (pos == count - 1 && offset > 0) {
                offset = 0;
                stopFling();
            }
        }
        currentItem = pos;
        invalidate();
    }

    @Override
    protected void scrollingStarted() {
        // The loop runs over a copy, so a listener can add listeners during its callback without
        // causing a ConcurrentModificationException.
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingStarted(this);
        }
    }

    @Override
    protected void scrollingFinished() {
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }
}
