/*
 * Draws a count badge over the button: setCount clamps negatives to 0 and redraws only when the
 * value changes, increase and decrease go through setCount, and onDraw paints the button first and
 * the badge on top.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * A FloatingActionButton with a round red badge at its top-right corner showing a count. The
 * badge is hidden at 0, and counts over 99 show as "99+".
 */
public class CounterFab extends FloatingActionButton {

    private static final int MAX_COUNT = 99;

    private int count;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public CounterFab(Context context) {
        this(context, null);
    }

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#FFF44336"));
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public int getCount() {
        return count;
    }

    /**
     * Sets the count shown on the badge. Negative values count as 0.
     */
    public void setCount(int count) {
        if (count < 0) {
            count = 0;
        }
        // Skipping an unchanged value avoids a redraw, so decrease at 0 does nothing.
        if (this.count != count) {
            this.count = count;
            invalidate();
        }
    }

    public void increase() {
        setCount(count + 1);
    }

    public void decrease() {
        setCount(count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // A count of 150 shows as "99+".
        String text = count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count);
        float density = getResources().getDisplayMetrics().density;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The radius is at least 9 dp, or half the text width plus 4 dp, so a wide label such as
        // "99+" gets a larger circle.
        float radius = Math.max(9 * density, textBounds.width() / 2f + 4 * density);
        // Placing the centre one radius in from the right and top makes the circle touch the
        // view's top-right corner.
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // drawText takes a baseline, so adding half the text height to the centre puts the digits
        // roughly mid-circle; horizontal centring comes from Align.CENTER.
        canvas.drawText(text, cx, cy + textBounds.height() / 2f, textPaint);
    }
}
