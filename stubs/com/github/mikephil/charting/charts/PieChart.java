// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.PieChart), which cannot
// be had: a small working replacement that draws the slices of the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Slices sized by each entry's share of the total, in the data set's colours (used in turn),
 * starting at the top and going clockwise, with an optional white hole, a see-through white ring
 * around it, and values. The highlighted slice is moved out by the set's selection shift; a tap
 * on a slice highlights it (x of the highlight = slice index).
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean usePercentValues;

    private float lastCx, lastCy, lastRadius = -1f, lastShift;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows each value as its percentage of the total instead of the value itself. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** Accepted; the entries carry no labels to draw. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    // ---- drawing ----

    @Override
    protected void prepare() {
    }

    @Override
    protected void computeOffsets(RectF offsets) {
        offsets.set(0, 0, 0, 0);
    }

    private float total(IPieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    private int highlightedIndex() {
        if (!valuesToHighlight()) {
            return -1;
        }
        return (int) mIndicesToHighlight[0].getX();
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        RectF c = mViewPortHandler.getContentRect();
        if (set == null) {
            return;
        }
        float shift = set.isHighlightEnabled() ? dp(set.getSelectionShift()) : 0f;
        float radius = Math.min(c.width(), c.height()) / 2f - shift;
        float cx = c.centerX();
        float cy = c.centerY();
        lastCx = cx;
        lastCy = cy;
        lastRadius = radius;
        lastShift = shift;
        float total = total(set);
        if (radius <= 0 || total <= 0) {
            return;
        }
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        int nonZero = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getY() != 0) {
                nonZero++;
            }
        }
        float gap = nonZero > 1 && set.getSliceSpace() > 0
                ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        int highlighted = highlightedIndex();

        float angle = ROTATION_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mPhaseY;
            if (sweep > 0) {
                float ox = 0;
                float oy = 0;
                if (i == highlighted && set.isHighlightEnabled()) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    ox = (float) (shift * Math.cos(mid));
                    oy = (float) (shift * Math.sin(mid));
                }
                fillPaint.setColor(set.getColor(i));
                canvas.drawPath(slicePath(cx + ox, cy + oy, radius, holeRadius, angle + gap / 2f,
                        Math.max(0f, sweep - gap)), fillPaint);
            }
            angle += sweep;
        }

        if (drawHole) {
            float ringRadius = radius * transparentCircleRadiusPercent / 100f;
            fillPaint.setColor(Color.WHITE);
            if (ringRadius > holeRadius) {
                Path ring = new Path();
                ring.setFillType(Path.FillType.EVEN_ODD);
                ring.addCircle(cx, cy, ringRadius, Path.Direction.CW);
                ring.addCircle(cx, cy, holeRadius, Path.Direction.CW);
                fillPaint.setAlpha(100);
                canvas.drawPath(ring, fillPaint);
                fillPaint.setAlpha(255);
            }
            canvas.drawCircle(cx, cy, holeRadius, fillPaint);
        }
        drawValues(canvas, set, cx, cy, radius, holeRadius, total);
    }

    private Path slicePath(float cx, float cy, float radius, float holeRadius, float start, float sweep) {
        Path path = new Path();
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        if (sweep >= 360f) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            if (holeRadius > 0) {
                path.addCircle(cx, cy, holeRadius, Path.Direction.CW);
            }
            return path;
        }
        if (holeRadius > 0) {
            RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
            path.arcTo(outer, start, sweep, true);
            path.arcTo(inner, start + sweep, -sweep);
        } else {
            path.moveTo(cx, cy);
            path.arcTo(outer, start, sweep);
        }
        path.close();
        return path;
    }

    /** The values, in black in the middle of each slice's ring. */
    private void drawValues(Canvas canvas, IPieDataSet set, float cx, float cy, float radius,
                            float holeRadius, float total) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = formatterFor(set, usePercentValues ? 100f : total);
        textPaint.setTextSize(dp(VALUE_TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        float valueHeight = textHeight(textPaint);
        float r = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.7f;
        float angle = ROTATION_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0) {
                continue;
            }
            float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
            float x = cx + r * (float) Math.cos(mid);
            float y = cy + r * (float) Math.sin(mid);
            canvas.drawText(formatter.getFormattedValue(value, e, 0, mViewPortHandler), x, y + valueHeight / 3f, textPaint);
        }
    }

    /** No legend items: the entries carry no labels. */
    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
    }

    /** The slice under a point, from the angle around the centre; null outside the pie. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || lastRadius <= 0) {
            return null;
        }
        float dx = x - lastCx;
        float dy = y - lastCy;
        if (Math.sqrt(dx * dx + dy * dy) > lastRadius + lastShift) {
            return null;
        }
        float total = total(set);
        if (total <= 0) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((angle - ROTATION_ANGLE) % 360f + 360f) % 360f;
        float cumulative = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            cumulative += Math.abs(e.getY()) / total * 360f * mPhaseY;
            if (rel < cumulative) {
                return new Highlight(i, e.getY(), 0);
            }
        }
        return null;
    }
}
