// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarChart), which cannot
// be had: a small working replacement that draws the bars of the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bars from 0 to each entry's y at its x, in the data set's colours (used in turn), against the
 * left axis (the right axis takes the same range), with grey grid lines, axis lines and labels
 * from the axes' settings, values written above the bars, and the highlighted bar overlaid in
 * see-through black. Without fitBars the x range is the data's x range, so the outer bars show
 * only half (as in the original library).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    // ---- ranges ----

    @Override
    protected void prepare() {
        float half = mData.getBarWidth() / 2f;
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (fitBars) {
            mXAxis.calculate(xMin - half, xMax + half);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        // Both axes get the whole data range here, and every bar is placed through py, which uses
        // the left axis; the library scales each data set against the axis it depends on, so a set
        // on the right axis gets its own range.
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mXAxis.computeEntries();
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();
    }

    @Override
    protected void computeOffsets(RectF offsets) {
        float min = dp(15);
        offsets.set(min, min, min, min);
        offsets.left += yLabelRoom(mAxisLeft);
        offsets.right += yLabelRoom(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = textHeight(textPaint) + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                offsets.bottom += h;
            } else {
                offsets.top += h;
            }
        }
    }

    private float yLabelRoom(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0;
        for (int i = 0; i < axis.mEntries.length; i++) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + dp(axis.getXOffset()) + dp(4);
    }

    // ---- pixels ----

    private float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * c.width();
    }

    private float py(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mAxisLeft.mAxisMinimum) / mAxisLeft.mAxisRange * c.height();
    }

    private float pyZero() {
        return py(Math.max(mAxisLeft.mAxisMinimum, Math.min(mAxisLeft.mAxisMaximum, 0f)));
    }

    // ---- drawing ----

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, fillPaint);
        }
        drawGrid(canvas, c);

        canvas.save();
        canvas.clipRect(c);
        float half = mData.getBarWidth() / 2f;
        float zero = pyZero();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(e.getY() * mPhaseY);
                fillPaint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half), Math.min(top, zero), px(e.getX() + half), Math.max(top, zero), fillPaint);
            }
        }
        drawHighlights(canvas, half, zero);
        canvas.restore();

        drawAxisLines(canvas, c);
        drawXLabels(canvas, c);
        drawYLabels(canvas, c, mAxisLeft, true);
        drawYLabels(canvas, c, mAxisRight, false);
        drawValues(canvas);
    }

    private void drawGrid(Canvas canvas, RectF c) {
        // Grid and axis lines are always grey and 1 dp wide, and axis labels always black, in this
        // stub, whatever the axes are set to; the library takes these colours and widths from each
        // axis's own settings.
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : mXAxis.mEntries) {
                float x = px(v);
                canvas.drawLine(x, c.top, x, c.bottom, linePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                for (float v : axis.mEntries) {
                    float y = py(v);
                    canvas.drawLine(c.left, y, c.right, y, linePaint);
                }
            }
        }
    }

    private void drawHighlights(Canvas canvas, float half, float zero) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float top = py(e.getY() * mPhaseY);
            fillPaint.setColor(Color.BLACK);
            fillPaint.setAlpha(120);
            canvas.drawRect(px(e.getX() - half), Math.min(top, zero), px(e.getX() + half), Math.max(top, zero), fillPaint);
            fillPaint.setAlpha(255);
        }
    }

    private void drawAxisLines(Canvas canvas, RectF c) {
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom : c.top;
            canvas.drawLine(c.left, y, c.right, y, linePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.left, c.top, c.left, c.bottom, linePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.right, c.top, c.right, c.bottom, linePaint);
        }
    }

    private void drawXLabels(Canvas canvas, RectF c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(mXAxis.getTextSize()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float gap = dp(mXAxis.getYOffset());
        float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? c.bottom + gap - fm.ascent : c.top - gap - fm.descent;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            canvas.drawText(mXAxis.getFormattedLabel(i), px(mXAxis.mEntries[i]), baseline, textPaint);
        }
    }

    /** Labels outside the chart area, next to the axis. */
    private void drawYLabels(Canvas canvas, RectF c, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(Color.BLACK);
        float gap = dp(axis.getXOffset()) + dp(4);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? c.left - gap : c.right + gap;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = py(axis.mEntries[i]) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.getFormattedLabel(i), x, y, textPaint);
        }
    }

    /** Values above the bar ends, while there are fewer than 100 entries. */
    private void drawValues(Canvas canvas) {
        if (mData.getEntryCount() >= 100) {
            return;
        }
        float reference = Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()));
        textPaint.setTextSize(dp(VALUE_TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float gap = dp(4.5f);
        List<IBarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            IValueFormatter formatter = formatterFor(set, reference);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // Each value sits above the bar's y end, so a negative bar gets its value inside
                // the bar near its lower end, always black at a fixed size; the library writes
                // values of negative bars below the bar and uses each set's value text colour and
                // size.
                float baseline = py(e.getY() * mPhaseY) - gap - fm.descent;
                canvas.drawText(formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler),
                        px(e.getX()), baseline, textPaint);
            }
        }
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }

    /** The bar under a point: the nearest entry whose bar spans the point's x. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Only a touch inside the content area and within half a bar of an entry's x gives a
        // highlight here, and the first such entry by set and index wins whatever the touch's y;
        // the library's highlighter takes the entry closest to the touch, so a touch between bars
        // still picks one.
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || !c.contains(x, y) || c.width() <= 0) {
            return null;
        }
        float xValue = mXAxis.mAxisMinimum + (x - c.left) / c.width() * mXAxis.mAxisRange;
        float half = mData.getBarWidth() / 2f;
        List<IBarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xValue) <= half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
