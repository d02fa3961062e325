/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/**
 * Pie value texts: with the chart set to percent values, the value with one decimal and " %";
 * otherwise the plain value.
 */
public class PercentFormatter extends ValueFormatter {
    public final PieChart chart;
    public final DecimalFormat format = new DecimalFormat("0.0");

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return chart.usePercentValues ? format.format(value) + " %" : format.format(value);
    }
}
