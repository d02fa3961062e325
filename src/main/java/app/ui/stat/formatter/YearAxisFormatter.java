package app.ui.stat.formatter;

import c.a.a.a.f.h;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class YearAxisFormatter extends h {

    public final BarLineChartBase<?> chart;

    public YearAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /**
     * Truncates x before adding the fixed offset, so 1.9 gets the same label as 1.
     */
    @Override
    public String a(float value) {
        return ((int) value + 2019) + "";
    }

}
