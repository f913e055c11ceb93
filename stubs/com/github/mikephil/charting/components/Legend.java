// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.components;

/**
 * The key of colours and labels under the chart (one item per labelled bar data set), drawn in
 * one row.
 */
public class Legend extends ComponentBase {

    public Legend() {
        mXOffset = 5f;
        mYOffset = 3f;
    }
}
