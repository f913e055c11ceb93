// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.components;

/** A line of text in the bottom right corner of the chart. */
public class Description extends ComponentBase {

    public Description() {
        mTextSize = 8f;
    }

    public String getText() {
        return "Description Label";
    }
}
