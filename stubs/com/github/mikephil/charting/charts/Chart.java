// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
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

import com.github.mikephil.charting.animation.Easing;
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
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected Highlight[] mIndicesToHighlight;

    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private OnChartValueSelectedListener selectionListener;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;
    private final int touchSlop;
    private float downX, downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Redraws from the data, which is read again on every draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Extra room in dp around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    // ---- highlight ----

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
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

    /** Highlights the value at x (for a pie, the slice index) of a data set, telling the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(dataSetIndex < 0 ? null : new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    /** Highlights the given values without telling the listener; null clears. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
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
                    if (highlightPerTap) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                            highlightValue(null, true);
                        } else {
                            highlightValue(h, true);
                        }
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

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    /** Draws the values growing along x (for a pie, the angle) from 0 to full. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        animatorX = phaseAnimator(durationMillis, easing, true);
        animatorX.start();
    }

    /** Draws the values growing along y (bar heights, pie angle) from 0 to full. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorY = phaseAnimator(durationMillis, easing, false);
        animatorY.start();
    }

    private ValueAnimator phaseAnimator(int durationMillis, Easing.EasingOption easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        TimeInterpolator interpolator = easing == null ? new LinearInterpolator()
                : Easing.getEasingFunctionFromOption(easing);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (Float) animation.getAnimatedValue();
                if (x) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        if (x) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        return animator;
    }

    // ---- drawing ----

    /** Works out ranges before the offsets are measured. */
    protected abstract void prepare();

    /** Room in pixels the subclass needs around its drawing (axis labels and so on). */
    protected abstract void computeOffsets(RectF offsets);

    protected abstract void drawData(Canvas canvas);

    /** True when the offsets are fixed by the caller and take no legend or extra room. */
    protected boolean hasCustomOffsets() {
        return false;
    }

    /** The legend items: colours and labels. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        mViewPortHandler.setChartDimens(w, h);
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(dp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, w / 2f, h / 2f, textPaint);
            }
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
                : dp(Math.max(legend.getFormSize(), legend.getTextSize()) + 2 * legend.getYOffset());
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        if (hasCustomOffsets()) {
            mViewPortHandler.restrainViewPort(offsets.left, offsets.top, offsets.right, offsets.bottom);
        } else {
            if (!legend.isDrawInsideEnabled()) {
                if (legendTop) {
                    offsets.top += legendHeight;
                } else {
                    offsets.bottom += legendHeight;
                }
            }
            mViewPortHandler.restrainViewPort(offsets.left + dp(extraLeft), offsets.top + dp(extraTop),
                    offsets.right + dp(extraRight), offsets.bottom + dp(extraBottom));
        }
        drawData(canvas);
        if (!labels.isEmpty()) {
            drawLegend(canvas, colors, labels, legendTop, legendHeight);
        }
        drawDescription(canvas);
    }

    private void drawLegend(Canvas canvas, List<Integer> colors, List<String> labels, boolean top, float height) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float formSpace = dp(legend.getFormToTextSpace());
        float entrySpace = dp(legend.getXEntrySpace());
        boolean drawForm = legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY;
        float total = 0;
        for (String label : labels) {
            total += (drawForm ? form + formSpace : 0) + textPaint.measureText(label) + entrySpace;
        }
        total -= entrySpace;
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - dp(legend.getXOffset()) - total;
                break;
            default:
                x = dp(legend.getXOffset());
                break;
        }
        float centerY;
        if (legend.isDrawInsideEnabled()) {
            centerY = top ? mViewPortHandler.contentTop() + height / 2f : mViewPortHandler.contentBottom() - height / 2f;
        } else {
            centerY = top ? height / 2f : getHeight() - height / 2f;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = centerY - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < labels.size(); i++) {
            if (drawForm) {
                fillPaint.setColor(colors.get(i));
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, fillPaint);
                } else if (legend.getForm() == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, centerY - dp(1), x + form, centerY + dp(1), fillPaint);
                } else {
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, fillPaint);
                }
                x += form + formSpace;
            }
            canvas.drawText(labels.get(i), x, baseline, textPaint);
            x += textPaint.measureText(labels.get(i)) + entrySpace;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || !description.isEnabled() || description.getText() == null
                || description.getText().isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTypeface(description.getTypeface());
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(description.getTextAlign());
        float x;
        float y;
        if (description.hasCustomPosition()) {
            x = description.getPosX();
            y = description.getPosY();
        } else {
            x = getWidth() - dp(description.getXOffset());
            y = getHeight() - dp(description.getYOffset());
        }
        canvas.drawText(description.getText(), x, y, textPaint);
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
