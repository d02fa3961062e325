/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar data set: its entries, label, colours and the labels of the stack parts.
 */
public class BarDataSet implements IBarDataSet {
    public List<BarEntry> entries;
    public final String label;
    public final List<Integer> colors = new ArrayList<>();
    public String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Replaces the entries. */
    public void setValues(List<BarEntry> entries) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setStackLabels(String[] stackLabels) {
        this.stackLabels = stackLabels;
    }

    /** Whether values are drawn: a drawing option, not kept. */
    public void setDrawValues(boolean enabled) {
    }
}
