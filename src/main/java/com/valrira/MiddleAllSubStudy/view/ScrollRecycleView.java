package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that tells its listener which way the list is being scrolled: onScrollUp when
 * the content moves up (the finger goes up, later rows come in), onScrollDown when it moves back.
 * Small moves under the touch slop are ignored.
 */
public class ScrollRecycleView extends RecyclerView {

    private OnScrollDirectionListener onScrollDirectionListener;
    private int pendingDy;
    private final int threshold;

    public ScrollRecycleView(Context context) {
        this(context, null);
    }

    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        threshold = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        this.onScrollDirectionListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollDirectionListener == null || dy == 0) {
            return;
        }
        // A change of direction starts the count again.
        if ((pendingDy > 0 && dy < 0) || (pendingDy < 0 && dy > 0)) {
            pendingDy = 0;
        }
        pendingDy += dy;
        if (pendingDy > threshold) {
            pendingDy = 0;
            onScrollDirectionListener.onScrollUp();
        } else if (pendingDy < -threshold) {
            pendingDy = 0;
            onScrollDirectionListener.onScrollDown();
        }
    }

    public interface OnScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }
}
