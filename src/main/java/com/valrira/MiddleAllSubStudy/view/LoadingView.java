package com.valrira.MiddleAllSubStudy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading animation of two balls circling each other: seen from the side, each swings left and
 * right across the centre while growing as it comes to the front and shrinking as it goes behind.
 * One cycle takes the duration; the balls are apart by at most the distance; their radii move
 * between the min and max radius.
 */
public class LoadingView extends View {

    private int duration = 2000;
    private int oneBallColor = 0xFFFFFFFF;
    private int twoBallColor = 0xFF1997EB;
    private float distance;
    private float maxRadius;
    private float minRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        distance = 15 * density;
        maxRadius = 7 * density;
        minRadius = 3 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** Length of one full cycle in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    /** Colour of the second (helper) ball. */
    public void setmTwoBallColor(int color) {
        this.twoBallColor = color;
        invalidate();
    }

    /** Colour of the first (main) ball. */
    public void setOneBallColor(int color) {
        this.oneBallColor = color;
        invalidate();
    }

    /** Largest distance between the two ball centres, in pixels. */
    public void setDistance(int distance) {
        this.distance = distance;
        requestLayout();
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        requestLayout();
        invalidate();
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (distance + 2 * maxRadius) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        double angle = 2 * Math.PI * fraction;
        float offset = (float) (distance / 2 * Math.cos(angle));
        // sin > 0: the main ball is in front (larger), the helper ball behind (smaller).
        float depth = (float) Math.sin(angle);
        float oneRadius = minRadius + (maxRadius - minRadius) * (1 + depth) / 2;
        float twoRadius = minRadius + (maxRadius - minRadius) * (1 - depth) / 2;
        if (depth >= 0) {
            drawBall(canvas, cx - offset, cy, twoRadius, twoBallColor);
            drawBall(canvas, cx + offset, cy, oneRadius, oneBallColor);
        } else {
            drawBall(canvas, cx + offset, cy, oneRadius, oneBallColor);
            drawBall(canvas, cx - offset, cy, twoRadius, twoBallColor);
        }
    }

    private void drawBall(Canvas canvas, float x, float y, float r, int color) {
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs only while it can be seen, so a hidden loading layer costs nothing.
        if (isAttachedToWindow() && isShown()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
