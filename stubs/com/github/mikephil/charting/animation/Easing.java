// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for the chart animations. */
public class Easing {

    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic,
        EaseInSine, EaseOutSine, EaseInOutSine
    }

    public static TimeInterpolator getEasingFunctionFromOption(final EasingOption option) {
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                switch (option) {
                    case EaseInQuad:
                        return t * t;
                    case EaseOutQuad:
                        return -t * (t - 2f);
                    case EaseInOutQuad:
                        return t < 0.5f ? 2f * t * t : -2f * t * t + 4f * t - 1f;
                    case EaseInCubic:
                        return t * t * t;
                    case EaseOutCubic:
                        float u = t - 1f;
                        return u * u * u + 1f;
                    case EaseInOutCubic:
                        return t < 0.5f ? 4f * t * t * t : (t - 1f) * (2f * t - 2f) * (2f * t - 2f) + 1f;
                    case EaseInSine:
                        return 1f - (float) Math.cos(t * Math.PI / 2);
                    case EaseOutSine:
                        return (float) Math.sin(t * Math.PI / 2);
                    case EaseInOutSine:
                        return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
                    default:
                        return t;
                }
            }
        };
    }
}
