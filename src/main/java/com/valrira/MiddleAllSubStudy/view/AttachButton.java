/*
 * Lets the user drag the button anywhere inside its parent and, on release, slides it to the
 * nearer left or right edge. onTouchEvent records screen coordinates on down; once the finger
 * passes the touch slop on either axis the gesture becomes a drag, and each move shifts the view
 * by the raw delta, clamped to the parent. On up, a drag ends in attachToEdge and anything else in
 * performClick; a cancel only snaps a drag. A new down cancels any edge animation still running.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A floating button the user can drag anywhere inside its parent. On release it slides to the
 * nearer side edge. A touch that does not move counts as a click.
 */
public class AttachButton extends AppCompatImageView {

    private float lastX, lastY;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view moves under the finger, and
        // view-relative coordinates would shift with every setX and setY.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = lastX = rawX;
                downY = lastY = rawY;
                setPressed(true);
                animate().cancel();
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 8 px, moving 5 px right and 9 px down starts a drag, since one
                // axis passing the slop is enough.
                if (!dragging && (Math.abs(rawX - downX) > touchSlop || Math.abs(rawY - downY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // The upper bound is the parent width minus the button width, so the right
                    // edge stays inside; clamp returns 0 when the button is wider than its parent.
                    float newX = clamp(getX() + rawX - lastX, 0, parent.getWidth() - getWidth());
                    float newY = clamp(getY() + rawY - lastY, 0, parent.getHeight() - getHeight());
                    setX(newX);
                    setY(newY);
                }
                // Updated on every move, even before dragging, so the distance travelled inside
                // the slop is never applied to the position.
                lastX = rawX;
                lastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    attachToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (dragging) {
                    attachToEdge();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void attachToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        float center = getX() + getWidth() / 2f;
        // In a 1080 px parent, a 200 px button at x 500 has its centre at 600, so it slides right
        // to x 880.
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    private static float clamp(float v, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, v));
    }
}
