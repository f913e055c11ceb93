package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A vertical number picker drawn as a wheel of five rows, the picked row in the middle between
 * two lines. It picks a value from minValue to maxValue; each value is shown as the matching
 * entry of the displayed values (value - minValue indexes them) or, without displayed values, as
 * the number itself. Displayed values can be given in a layout with android:entries (a string
 * array). The listener is told once the wheel comes to rest on a new value.
 */
public class NumberPickerView extends AbstractWheelView {

    private static final int VISIBLE_ITEMS = 5;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private int valueAtScrollStart;
    private OnValueChangeListener onValueChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final float normalTextSize;
    private final float pickedTextSize;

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
    protected int getItemHeight() {
        return itemHeight;
    }

    @Override
    protected boolean canScroll() {
        return maxValue > minValue;
    }

    @Override
    protected void doScroll(int delta) {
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
            stopFling();
        }
        invalidate();
    }

    @Override
    protected void scrollingStarted() {
        valueAtScrollStart = value;
    }

    @Override
    protected void scrollingFinished() {
        if (value != valueAtScrollStart && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, valueAtScrollStart, value);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
