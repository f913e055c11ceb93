/*
 * Puts a fixed-duration scroller into a ViewPager by reflection, reusing the pager's own
 * interpolator so the easing curve stays the same and only the timing changes. Any failure to find
 * or set the fields is caught and printed, and the pager keeps its scroller.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Page-change speed for a ViewPager.
 */
public class ViewPagerUtil {

    /** Makes every page change (including setCurrentItem with smooth scroll) take the given time. */
    public static void setViewPagerScroller(ViewPager viewPager, int durationMs) {
        try {
            // Both fields are private to ViewPager, so setAccessible must be called before reading
            // or writing them.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is a static field, so it is read with a null instance.
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new FixedSpeedScroller(viewPager.getContext(), interpolator, durationMs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int duration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            // The duration ViewPager worked out is dropped for the fixed one, so every page change
            // takes durationMs, whatever its distance.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Without this override, the four-argument form would use Scroller's default duration.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
