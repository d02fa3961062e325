/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import c.a.a.a.e.a_2;

/**
 * A bar chart View whose data (c.a.a.a.e.a_2) is kept and read back through getData().
 */
public class BarChart extends BarLineChartBase<a_2> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Drawing options: nothing is drawn, so they are not kept.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }
}
