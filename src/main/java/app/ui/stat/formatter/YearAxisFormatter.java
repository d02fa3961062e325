/*
 * Axis formatter that adds the truncated value to a constant base year. Value 0 prints the base
 * year itself, and value 2 prints the base year plus two.
 */
package app.ui.stat.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class YearAxisFormatter extends ValueFormatter {

    public final BarLineChartBase<?> chart;

    public YearAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return ((int) value + 2019) + "";
    }

}
