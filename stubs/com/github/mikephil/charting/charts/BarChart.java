// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.BarChart), which cannot
// be had: a small working replacement that draws the bars of the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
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
 * Bars from 0 to each entry's y at its x, in the data set's colours (used in turn), with grid
 * lines, axis lines and labels from the axes' settings, values written above the bars, and the
 * highlighted bar overlaid with the set's highlight colour. Without fitBars the x range is the
 * data's x range, so the outer bars show only half (as in the original library).
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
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
        float[] left = yRange(YAxis.AxisDependency.LEFT);
        float[] right = yRange(YAxis.AxisDependency.RIGHT);
        if (left == null) {
            left = right;
        }
        if (right == null) {
            right = left;
        }
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
        mXAxis.computeEntries();
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();
    }

    private float[] yRange(YAxis.AxisDependency side) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() == side && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        return min > max ? null : new float[]{min, max};
    }

    @Override
    protected void computeOffsets(RectF offsets) {
        if (mCustomViewPortOffsets != null) {
            offsets.set(mCustomViewPortOffsets);
            return;
        }
        float min = dp(mMinOffset);
        offsets.set(min, min, min, min);
        offsets.left += yLabelRoom(mAxisLeft);
        offsets.right += yLabelRoom(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = textHeight(textPaint) + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                offsets.bottom += h;
            }
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                offsets.top += h;
            }
        }
    }

    private float yLabelRoom(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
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

    private float py(float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        float f = (y - axis.mAxisMinimum) / axis.mAxisRange;
        return axis.isInverted() ? c.top + f * c.height() : c.bottom - f * c.height();
    }

    // ---- drawing ----

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            fillPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(c, fillPaint);
        }
        drawGrid(canvas, c);

        canvas.save();
        canvas.clipRect(c);
        float half = mData.getBarWidth() / 2f;
        List<IBarDataSet> sets = mData.getDataSets();
        for (IBarDataSet set : sets) {
            if (!set.isVisible()) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            float zero = py(Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f)), axis);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                if (drawBarShadow) {
                    fillPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, c.top, right, c.bottom, fillPaint);
                }
                float top = py(e.getY() * mPhaseY, axis);
                fillPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), fillPaint);
                if (set.getBarBorderWidth() > 0) {
                    linePaint.setColor(set.getBarBorderColor());
                    linePaint.setStrokeWidth(dp(set.getBarBorderWidth()));
                    canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), linePaint);
                }
            }
        }
        drawHighlights(canvas, c, half);
        canvas.restore();

        drawAxisLines(canvas, c);
        drawXLabels(canvas, c);
        drawYLabels(canvas, c, mAxisLeft, true);
        drawYLabels(canvas, c, mAxisRight, false);
        drawValues(canvas);
        if (mDrawBorders) {
            linePaint.setColor(mBorderColor);
            linePaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(c, linePaint);
        }
    }

    private void drawGrid(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            linePaint.setColor(mXAxis.getGridColor());
            linePaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            linePaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : mXAxis.mEntries) {
                float x = px(v);
                canvas.drawLine(x, c.top, x, c.bottom, linePaint);
            }
            linePaint.setPathEffect(null);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                linePaint.setColor(axis.getGridColor());
                linePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                linePaint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : axis.mEntries) {
                    float y = py(v, axis);
                    canvas.drawLine(c.left, y, c.right, y, linePaint);
                }
                linePaint.setPathEffect(null);
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
                linePaint.setColor(axis.getGridColor());
                float y = py(0, axis);
                canvas.drawLine(c.left, y, c.right, y, linePaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas, RectF c, float half) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            float zero = py(Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f)), axis);
            float top = highlightFullBar ? c.top : py(e.getY() * mPhaseY, axis);
            fillPaint.setColor(set.getHighLightColor());
            fillPaint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(px(e.getX() - half), Math.min(top, zero), px(e.getX() + half), Math.max(top, zero), fillPaint);
            fillPaint.setAlpha(255);
        }
    }

    private void drawAxisLines(Canvas canvas, RectF c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(mXAxis.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p != XAxis.XAxisPosition.BOTTOM && p != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(c.left, c.top, c.right, c.top, linePaint);
            }
            if (p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, linePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(mAxisLeft.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(c.left, c.top, c.left, c.bottom, linePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            linePaint.setColor(mAxisRight.getAxisLineColor());
            linePaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(c.right, c.top, c.right, c.bottom, linePaint);
        }
    }

    private void drawXLabels(Canvas canvas, RectF c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(mXAxis.getTextSize()));
        textPaint.setTypeface(mXAxis.getTypeface());
        textPaint.setColor(mXAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float gap = dp(mXAxis.getYOffset());
        XAxis.XAxisPosition p = mXAxis.getPosition();
        float step = mXAxis.mEntries.length > 1 ? mXAxis.mEntries[1] - mXAxis.mEntries[0] : 0f;
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float v = mXAxis.mEntries[i];
            String label = mXAxis.getFormattedLabel(i);
            float x = px(mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float w = textPaint.measureText(label) / 2f;
                x = Math.max(w, Math.min(getWidth() - w, x));
            }
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, x, c.bottom + gap - fm.ascent, textPaint);
            }
            if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawText(label, x, c.bottom - gap - fm.descent, textPaint);
            }
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, x, c.top - gap - fm.descent, textPaint);
            }
            if (p == XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawText(label, x, c.top + gap - fm.ascent, textPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, RectF c, YAxis axis, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setColor(axis.getTextColor());
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float gap = dp(axis.getXOffset()) + dp(4);
        float x;
        if (left) {
            textPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? c.left - gap : c.left + gap;
        } else {
            textPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? c.right + gap : c.right - gap;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = py(axis.mEntries[i], axis) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.getFormattedLabel(i), x, y, textPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        if (mData.getEntryCount() >= mMaxVisibleCount) {
            return;
        }
        float reference = Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()));
        List<IBarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            IValueFormatter formatter = formatterFor(set, reference);
            YAxis axis = getAxis(set.getAxisDependency());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setTypeface(set.getValueTypeface());
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float gap = dp(4.5f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y = e.getY() * mPhaseY;
                float top = py(y, axis);
                boolean positive = y >= 0;
                float baseline;
                if (drawValueAboveBar == positive) {
                    baseline = positive ? top - gap - fm.descent : top + gap - fm.ascent;
                } else {
                    baseline = positive ? top + gap - fm.ascent : top - gap - fm.descent;
                }
                textPaint.setColor(set.getValueTextColor(i));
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
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || !c.contains(x, y) || c.width() <= 0) {
            return null;
        }
        float xValue = mXAxis.mAxisMinimum + (x - c.left) / c.width() * mXAxis.mAxisRange;
        float half = mData.getBarWidth() / 2f;
        List<IBarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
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
