package app.ui.stat.formatter;

import c.a.a.a.f.h;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class IntegerAxisFormatter extends h {

    public final BarLineChartBase<?> chart;

    public IntegerAxisFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /**
     * Truncates toward zero, so 2.9 shows "2" and -0.5 shows "0".
     */
    @Override
    public String a(float value) {
        return (int) value + "";
    }

}
