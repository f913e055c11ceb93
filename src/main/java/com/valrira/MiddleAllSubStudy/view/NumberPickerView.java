package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A vertical number picker drawn as a wheel of five rows, the picked row in the middle between
 * two lines. It picks a value from minValue to maxValue; each value is shown as the matching
 * entry of the displayed values (value - minValue indexes them) or, without displayed values, as
 * the number itself. Displayed values can be given in a layout with android:entries (a string
 * array). The listener is told once the wheel comes to rest on a new value.
 */
public class NumberPickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    /** How far the wheel has moved past value, in px; positive means towards larger values. */
    private int offset;
    private int valueAtScrollStart;
    private OnValueChangeListener onValueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final float normalTextSize;
    private final float pickedTextSize;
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

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        normalTextSize = 14 * scaled;
        pickedTextSize = 18 * scaled;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null && entries.length > 0) {
                String[] values = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    values[i] = entries[i].toString();
                }
                displayedValues = values;
                maxValue = values.length - 1;
            }
        }
    }

    /**
     * Shows the given texts as the values 0 to length - 1. The picked value stays where it is when
     * the new list still has it, else it becomes the last one.
     */
    public void refreshByNewDisplayedValues(String[] newDisplayedValues) {
        stopScrolling();
        displayedValues = newDisplayedValues;
        minValue = 0;
        maxValue = newDisplayedValues == null ? 0 : Math.max(0, newDisplayedValues.length - 1);
        value = clamp(value);
        offset = 0;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        value = clamp(value);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, minValue);
        value = clamp(value);
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Picks value at once (clamped to the range), without telling the listener. */
    public void setValue(int value) {
        stopScrolling();
        this.value = clamp(value);
        offset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** The picked position counted from the first value: value - minValue. */
    public int getPickedIndexRelativeToRaw() {
        return value - minValue;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private String textOf(int v) {
        if (displayedValues != null) {
            int index = v - minValue;
            if (index >= 0 && index < displayedValues.length) {
                return displayedValues[index];
            }
            return "";
        }
        return String.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int w = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(rowCenter - centerY) / itemHeight);
            textPaint.setTextSize(pickedTextSize + (normalTextSize - pickedTextSize) * distance);
            textPaint.setColor(distance < 0.5f ? 0xFF1997EB : 0xFF999999);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(textOf(v), cx, baseline, textPaint);
        }
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxValue <= minValue) {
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
                    int steps = Math.round((y - getHeight() / 2f) / itemHeight);
                    if (steps != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startScrolling();
                        smoothScrollBy(steps * itemHeight);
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

    private void doScroll(int delta) {
        offset += delta;
        int steps = offset / itemHeight;
        int target = value + steps;
        if (target < minValue) {
            target = minValue;
        } else if (target > maxValue) {
            target = maxValue;
        }
        offset -= (target - value) * itemHeight;
        value = target;
        // The wheel stops at its first and last values.
        if ((value == minValue && offset < 0) || (value == maxValue && offset > 0)) {
            offset = 0;
            if (!justifying) {
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    private void justify() {
        int target = 0;
        if (Math.abs(offset) > itemHeight / 2) {
            target = offset > 0 ? itemHeight : -itemHeight;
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
            valueAtScrollStart = value;
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            if (value != valueAtScrollStart && onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, valueAtScrollStart, value);
            }
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        justifying = false;
        scrolling = false;
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
