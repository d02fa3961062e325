/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: keeps the formatter that turns axis values into labels; the drawing options are not
 * kept.
 */
public class AxisBase extends ComponentBase {
    public ValueFormatter formatter = new ValueFormatter();

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }
}
