/*
 * Axis formatter that builds a date label from DateUtils.monthDayDaysAgo using 6 minus the
 * truncated value. So value 6 passes 0 and value 0 passes 6.
 */
package app.ui.stat.formatter;

import app.util.DateUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayLabelFormatter extends ValueFormatter {

    public final BarLineChartBase<?> chart;

    public DayLabelFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return DateUtils.monthDayDaysAgo(6-(int)value);
    }
}
