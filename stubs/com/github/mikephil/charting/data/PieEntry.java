// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.data;

/** One slice: its value (the y). */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
