/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis of a bar chart; its range and label options are drawing options, not kept.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setLabelCount(int labelCount, boolean force) {
    }

    public void setAxisMaximum(float maximum) {
    }

    public void setAxisMinimum(float minimum) {
    }
}
