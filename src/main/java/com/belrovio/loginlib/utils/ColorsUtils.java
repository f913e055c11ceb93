package com.belrovio.loginlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds built in code from the colours in LoginOptions.
 */
public class ColorsUtils {

    /**
     * A shape drawable.
     *
     * @param shape       a GradientDrawable shape (0 rectangle, 1 oval, 2 line, 3 ring); a
     *                    rectangle or oval with a corner radius reads as a rounded bar
     * @param radius      corner radius in px
     * @param strokeWidth border width in px (0 for none)
     * @param strokeColor border colour, e.g. "#1997eb"
     * @param fillColor   fill colour, e.g. "#1997eb"
     */
    public static GradientDrawable createShape(int shape, int radius, int strokeWidth, String strokeColor, String fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius only applies to rectangles, so a rounded shape is drawn as one.
        drawable.setShape(radius > 0 ? GradientDrawable.RECTANGLE : shape);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        drawable.setColor(Color.parseColor(fillColor));
        return drawable;
    }

    /** A selector: normal when the view is enabled, unable when it is disabled. */
    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable unable) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_enabled}, unable);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}
