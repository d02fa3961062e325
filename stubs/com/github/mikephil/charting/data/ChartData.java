/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart data: the list of data sets plus the formatter and colour of the value texts. Data sets
 * are kept by reference, so a change made to one shows at once; notifyDataChanged() is the change notice.
 */
public class ChartData<T> {
    public final List<T> dataSets;
    public ValueFormatter formatter;
    public int valueTextColor;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    /** Number of data sets. */
    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Data set at the given index. */
    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Change notice: the data sets were changed in place; nothing is cached here to refresh. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTextSize(float textSize) {
    }

    public void setValueTypeface(Typeface typeface) {
    }
}
