// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public YAxis() {
        mXOffset = 0f;
    }

    /**
     * Sets the range from the data: bars grow from 0, so 0 is always inside it; room of 10% of the
     * range is added above the highest and below the lowest value unless custom limits were set.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = Math.min(0f, dataMin);
        float max = Math.max(0f, dataMax);
        float range = Math.abs(max - min);
        if (range == 0f) {
            range = 1f;
        }
        if (!isAxisMaxCustom() && max > 0f) {
            max += range / 10f;
        }
        if (!isAxisMinCustom() && min < 0f) {
            min -= range / 10f;
        }
        if (max - min == 0f) {
            max = min + 1f;
        }
        super.calculate(isAxisMinCustom() ? mAxisMinimum : min, isAxisMaxCustom() ? mAxisMaximum : max);
    }
}
