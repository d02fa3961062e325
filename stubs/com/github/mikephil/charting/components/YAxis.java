/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis of a bar chart; its range and label options are drawing options, not kept.
 */
public class YAxis extends AxisBase {
    public enum b_2 { OUTSIDE_CHART }

    public void a(b_2 position) {
    }

    public void a(int labelCount, boolean force) {
    }

    public void c(float maximum) {
    }

    public void d(float minimum) {
    }
}
