/*
 * Draws an on/off switch on its own canvas instead of using a button drawable. A single progress
 * value from 0 to 1 links the state to the drawing: setChecked moves it, animating over 200ms when
 * the view is attached or jumping when it is not. onDraw uses progress both to place the knob and
 * to mix the track colour between grey and blue. onMeasure asks for 50 by 28 dp plus padding.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a white knob that slides right (blue track) when
 * checked and left (grey track) when not. A tap toggles it and calls the
 * OnCheckedChangeListener, as for any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFF1997EB;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** 0 = knob at the left (off), 1 = knob at the right (on). */
    private float progress;
    /**
     * Kept so that a new setChecked can cancel a running slide; the next slide starts from the
     * current progress, so reversing midway does not jump.
     */
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // Style 0: no check-box button drawable and no text padding from a theme style.
        super(context, attrs, 0);
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
        // Starts with the knob already at the checked state given at construction, with no slide.
        progress = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        // This must be worked out before super.setChecked, because after that call isChecked
        // already equals checked. Setting the same state again returns without starting an
        // animation.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) {
            return;
        }
        float target = checked ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        // With no window to animate in, the knob is placed at its end position at once.
        if (!isAttachedToWindow()) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (50 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps this size unless the parent's spec is EXACTLY, which overrides it, or
        // AT_MOST, which caps it.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2;
        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, progress));
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob is inset by 8% of the track height. For example, a 56px track gives a radius of
        // 28, an inset of 4.48 and a knob radius of 23.52.
        float inset = height * 0.08f;
        float knobRadius = radius - inset;
        float startX = left + radius;
        float endX = right - radius;
        // The knob centre travels from one radius inside the left end to one radius inside the
        // right end. With a 100px width, no padding and a radius of 28, it moves from 28 to 72, so
        // progress 0.5 puts it at 50.
        float cx = startX + (endX - startX) * progress;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
        // A disabled switch gets a translucent white layer over the track and knob, which dims
        // both.
        if (!isEnabled()) {
            paint.setColor(0x66FFFFFF);
            canvas.drawRoundRect(track, radius, radius, paint);
        }
    }

    private static int blend(int from, int to, float f) {
        // Each channel is interpolated separately, and the cast truncates. The alpha channel uses
        // an unsigned shift so its top bit does not spread. For example, at f = 0.5 red goes from
        // 221 toward 25, giving 221 - 98 = 123.
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * f);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
