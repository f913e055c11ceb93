/*
 * Turns an axis value into a label by truncating it to an int and using that as an index into the
 * given list of strings.
 */
package com.valrira.MiddleAllSubStudy.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X轴为非数值时自定义处理
 */

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs){
        this.mStrs=strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Example: 2.7 gives index 2. An index below 0 or at or past the list size throws
        // IndexOutOfBoundsException.
        return mStrs.get((int) value);
    }
}
