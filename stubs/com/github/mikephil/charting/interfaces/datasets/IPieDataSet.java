/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * The type of a pie data set, as pie chart data holds it.
 */
public interface IPieDataSet {
}
