// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.PieChart), which cannot
// be had: a small working replacement that draws the slices of the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Slices sized by each entry's share of the total, in the data set's colours (used in turn),
 * starting at the rotation angle and going clockwise, with an optional hole, a see-through ring
 * around it, centre text, values and entry labels. The highlighted slice is moved out by the
 * set's selection shift; a tap on a slice highlights it (x of the highlight = slice index).
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Typeface entryLabelTypeface;
    private float maxAngle = 360f;

    private float lastCx, lastCy, lastRadius = -1f, lastShift;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows each value as its percentage of the total instead of the value itself. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Alpha 0..255 of the see-through ring. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Text in the hole; "\n" starts a new line. */
    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Old name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** The angle (degrees, up to 360) the whole pie spans. */
    public void setMaxAngle(float angle) {
        maxAngle = Math.max(90f, Math.min(360f, angle));
    }

    // ---- drawing ----

    @Override
    protected void prepare() {
    }

    @Override
    protected void computeOffsets(RectF offsets) {
        float min = dp(mMinOffset);
        offsets.set(min, min, min, min);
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

        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * maxAngle * mPhaseY;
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
            if (ringRadius > holeRadius) {
                Path ring = new Path();
                ring.setFillType(Path.FillType.EVEN_ODD);
                ring.addCircle(cx, cy, ringRadius, Path.Direction.CW);
                ring.addCircle(cx, cy, holeRadius, Path.Direction.CW);
                fillPaint.setColor(transparentCircleColor);
                fillPaint.setAlpha(transparentCircleAlpha);
                canvas.drawPath(ring, fillPaint);
                fillPaint.setAlpha(255);
            }
            if (Color.alpha(holeColor) > 0) {
                fillPaint.setColor(holeColor);
                canvas.drawCircle(cx, cy, holeRadius, fillPaint);
            }
            drawCenterText(canvas, cx, cy);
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

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        if (!drawCenterText || centerText.length() == 0) {
            return;
        }
        textPaint.setTextSize(dp(centerTextSize));
        textPaint.setTypeface(centerTextTypeface);
        textPaint.setColor(centerTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = textHeight(textPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float top = cy - lineHeight * lines.length / 2f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx, top + i * lineHeight - fm.ascent, textPaint);
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float cx, float cy, float radius,
                            float holeRadius, float total) {
        boolean drawValues = set.isDrawValuesEnabled();
        if (!drawValues && !drawEntryLabels) {
            return;
        }
        IValueFormatter formatter = formatterFor(set, usePercentValues ? 100f : total);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * maxAngle * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0) {
                continue;
            }
            float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
            String valueText = drawValues ? formatter.getFormattedValue(value, e, 0, mViewPortHandler) : null;
            String label = drawEntryLabels ? e.getLabel() : null;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float x;
            float y;
            if (outside && set instanceof PieDataSet) {
                PieDataSet ps = (PieDataSet) set;
                float r1 = radius * ps.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + ps.getValueLinePart1Length());
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                x = x2 + (cos >= 0 ? 1 : -1) * radius * ps.getValueLinePart2Length();
                y = y2;
                linePaint.setColor(ps.getValueLineColor());
                linePaint.setStrokeWidth(dp(1));
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x, y2, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            } else {
                float r = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.7f;
                x = cx + r * cos;
                y = cy + r * sin;
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            textPaint.setTypeface(set.getValueTypeface());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            float valueHeight = textHeight(textPaint);
            if (valueText != null) {
                textPaint.setColor(set.getValueTextColor(i));
                float baseline = label != null ? y : y + valueHeight / 3f;
                canvas.drawText(valueText, x, baseline, textPaint);
            }
            if (label != null) {
                textPaint.setTypeface(entryLabelTypeface);
                textPaint.setTextSize(dp(entryLabelTextSize));
                textPaint.setColor(entryLabelColor);
                float baseline = valueText != null ? y + textHeight(textPaint) : y + textHeight(textPaint) / 3f;
                canvas.drawText(label, x, baseline, textPaint);
            }
        }
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null) {
                colors.add(set.getColor(i));
                labels.add(label);
            }
        }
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
        float rel = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float cumulative = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            cumulative += Math.abs(e.getY()) / total * maxAngle * mPhaseY;
            if (rel < cumulative) {
                return new Highlight(i, e.getY(), 0);
            }
        }
        return null;
    }
}
