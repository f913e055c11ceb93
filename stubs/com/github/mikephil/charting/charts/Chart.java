// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the charts: holds the data, legend, description, highlight and animation phase, and
 * draws the "no data" text, the legend and the description around what a subclass draws.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Size in dp of the values written on bars and slices. */
    protected static final float VALUE_TEXT_SIZE = 17f;

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mPhaseY = 1f;
    protected Highlight[] mIndicesToHighlight;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private ValueAnimator animatorY;
    private final int touchSlop;
    private float downX, downY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
    }

    protected float dp(float v) {
        return v * density;
    }

    // ---- data ----

    public void setData(T data) {
        if (data == null) {
            return;
        }
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Redraws from the data, which is read again on every draw. */
    public void notifyDataSetChanged() {
        // Unlike MPAndroidChart, where notifyDataSetChanged only recalculates and a separate
        // invalidate() is needed to redraw, this stub schedules the redraw itself, so setData also
        // redraws without a call to invalidate().
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // ---- highlight ----

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    /** Highlights a value without telling the listener; null clears the highlight. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Highlights a value; null (or a value not in the data) clears the highlight. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        }
        invalidate();
        if (callListener && selectionListener != null) {
            if (mIndicesToHighlight == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, high);
            }
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0;
    }

    /** The value under a touch point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- animation ----

    /** Draws the values growing along y (bar heights, pie angle) evenly from 0 to full. */
    public void animateY(int durationMillis) {
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillis);
        animatorY.setInterpolator(new LinearInterpolator());
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        animatorY.start();
    }

    // ---- drawing ----

    /** Works out ranges before the offsets are measured. */
    protected abstract void prepare();

    /** Room in pixels the subclass needs around its drawing (axis labels and so on). */
    protected abstract void computeOffsets(RectF offsets);

    protected abstract void drawData(Canvas canvas);

    /** The legend items: colours and labels. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mViewPortHandler.setChartDimens(w, h);
        if (isEmpty()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", w / 2f, h / 2f, textPaint);
            return;
        }
        prepare();
        RectF offsets = new RectF();
        computeOffsets(offsets);
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        if (legend.isEnabled()) {
            collectLegend(colors, labels);
        }
        float legendHeight = labels.isEmpty() ? 0f
                : dp(Math.max(8f, legend.getTextSize()) + 2 * legend.getYOffset());
        mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom + legendHeight);
        drawData(canvas);
        if (!labels.isEmpty()) {
            drawLegend(canvas, colors, labels, legendHeight);
        }
        drawDescription(canvas);
    }

    /** One row under the chart from the left: an 8 dp square of the colour, then the label. */
    private void drawLegend(Canvas canvas, List<Integer> colors, List<String> labels, float height) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float x = dp(legend.getXOffset());
        float centerY = getHeight() - height / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = centerY - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < labels.size(); i++) {
            fillPaint.setColor(colors.get(i));
            canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, fillPaint);
            x += form + dp(5);
            canvas.drawText(labels.get(i), x, baseline, textPaint);
            x += textPaint.measureText(labels.get(i)) + dp(6);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - dp(description.getXOffset()),
                getHeight() - dp(description.getYOffset()), textPaint);
    }

    /** The formatter of a data set, or one with as many decimals as values of this size need. */
    protected IValueFormatter formatterFor(IDataSet<?> set, float reference) {
        if (set.getValueFormatter() != null) {
            return set.getValueFormatter();
        }
        float r = Math.abs(reference);
        int digits = 1;
        if (r > 0 && !Float.isInfinite(r)) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(r)));
            double rounded = Math.round(r / magnitude) * magnitude;
            digits = Math.max(0, (int) Math.ceil(-Math.log10(rounded)) + 2);
        }
        return new DefaultValueFormatter(digits);
    }

    protected float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
