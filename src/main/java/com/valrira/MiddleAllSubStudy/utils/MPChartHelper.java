package com.valrira.MiddleAllSubStudy.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The week bar charts and module pie charts of the study-report screens (MPAndroidChart 3.0).
 * A bar chart is drawn over a background chart of grey full-height bars; both use the same
 * 0..max scale so the bars line up.
 */
public class MPChartHelper {
    private static final int ANIMATE_MS = 800;

    /**
     * The background bars: one bar of height max per label, in the first colour.
     */
    public static void setNoDataBarchart(BarChart chart, List<String> xLabels, List<Integer> colors, float max) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < xLabels.size(); i++) {
            values.add(max);
        }
        List<Integer> barColors = colors.isEmpty() ? colors : Collections.singletonList(colors.get(0));
        drawBars(chart, xLabels, values, 0, null, barColors, false, false, max);
        chart.setTouchEnabled(false);
    }

    /**
     * The bars of the values over the labels, coloured bar by bar.
     *
     * @param digits     decimals of the value shown above each bar
     * @param label      the data set's name (may be null)
     * @param showValues whether the values are written above the bars
     * @param animate    whether the bars grow in
     */
    public static void setBarChart(BarChart chart, List<String> xLabels, List<Float> values, int digits, String label,
                                   List<Integer> colors, boolean showValues, boolean animate) {
        float max = 0;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        drawBars(chart, xLabels, values, digits, label, colors, showValues, animate, max);
    }

    private static void drawBars(BarChart chart, List<String> xLabels, List<Float> values, int digits, String label,
                                 List<Integer> colors, boolean showValues, boolean animate, float max) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }
        BarDataSet set = new BarDataSet(entries, label == null ? "" : label);
        if (!colors.isEmpty()) {
            set.setColors(colors);
        }
        set.setDrawValues(showValues);
        set.setValueFormatter(new DefaultValueFormatter(digits));
        set.setHighlightEnabled(false);
        BarData data = new BarData(set);
        data.setBarWidth(0.5f);

        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setFitBars(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xLabels.size());
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));

        YAxis left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setAxisMaximum(max > 0 ? max : 1f);
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);

        chart.setData(data);
        if (animate) {
            chart.animateY(ANIMATE_MS);
        } else {
            chart.invalidate();
        }
    }

    /** An empty ring of one colour. */
    public static void setNoDataPiechart(PieChart chart, int color) {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(1f));
        PieDataSet set = new PieDataSet(entries, "");
        set.setColor(color);
        set.setDrawValues(false);
        set.setSelectionShift(0f);
        drawPie(chart, set, false);
    }

    /**
     * A ring of slices, one per value, in the colours.
     *
     * @param showValues whether the values are written on the slices
     * @param animate    whether the ring turns in
     */
    public static void setPieChart(PieChart chart, List<Float> values, List<Integer> colors, boolean showValues, boolean animate) {
        List<PieEntry> entries = new ArrayList<>();
        for (Float v : values) {
            entries.add(new PieEntry(v));
        }
        PieDataSet set = new PieDataSet(entries, "");
        if (!colors.isEmpty()) {
            set.setColors(colors);
        }
        set.setDrawValues(showValues);
        set.setSliceSpace(1f);
        set.setSelectionShift(5f);
        drawPie(chart, set, animate);
    }

    private static void drawPie(PieChart chart, PieDataSet set, boolean animate) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(60f);
        chart.setTransparentCircleRadius(0f);
        chart.setDrawEntryLabels(false);
        chart.setRotationEnabled(false);
        chart.setUsePercentValues(false);
        chart.setData(new PieData(set));
        if (animate) {
            chart.animateY(ANIMATE_MS);
        } else {
            chart.invalidate();
        }
    }
}
