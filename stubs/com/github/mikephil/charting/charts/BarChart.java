/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * A bar chart View whose data (BarData) is kept and read back through getData().
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Drawing options: nothing is drawn, so they are not kept.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }
}
