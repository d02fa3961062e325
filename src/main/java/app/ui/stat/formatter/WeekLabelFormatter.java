/*
 * Axis formatter that gets its label from DateUtils.lastWeekRange using 3 minus the truncated
 * value. So index 3 passes 0 and index 0 passes 3.
 */
package app.ui.stat.formatter;

import app.util.DateUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeekLabelFormatter extends ValueFormatter {

    public final BarLineChartBase<?> chart;

    public WeekLabelFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return DateUtils.lastWeekRange(3-(int)value);
    }

}
