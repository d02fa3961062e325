/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Bar value texts: the value with the given number of decimals and the suffix; when showZero is
 * false a value that rounds to zero gets no text.
 */
public class StackedValueFormatter extends ValueFormatter {
    public final boolean showZero;
    public final String suffix;
    public final int decimals;

    public StackedValueFormatter(boolean showZero, String suffix, int decimals) {
        this.showZero = showZero;
        this.suffix = suffix;
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        BigDecimal rounded = new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP);
        if (!showZero && rounded.signum() == 0) {
            return "";
        }
        return rounded.toPlainString() + suffix;
    }
}
