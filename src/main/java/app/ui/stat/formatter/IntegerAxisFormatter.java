/*
 * Formatter that truncates each float toward zero and prints it as an int, so 3.9 shows "3" and
 * -1.5 shows "-1".
 */
package app.ui.stat.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class IntegerAxisFormatter extends ValueFormatter {

    public final BarLineChartBase<?> chart;

    public IntegerAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return (int) value + "";
    }

}
