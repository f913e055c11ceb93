package com.valrira.MiddleAllSubStudy.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows or hides a view with a fade.
 */
public class VisibleUtil {
    private static final long DURATION_MS = 300;

    /**
     * Fades the view in for View.VISIBLE (0), or out and then sets GONE or INVISIBLE.
     */
    public static void setVisibleWithAlpha(final View view, final int visibility) {
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(DURATION_MS).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                }
            });
        }
    }
}
