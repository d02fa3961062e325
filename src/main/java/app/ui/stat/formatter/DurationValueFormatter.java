package app.ui.stat.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class DurationValueFormatter extends ValueFormatter {

    public final DecimalFormat formatter;
    public String suffix;

    public DurationValueFormatter(String suffix) {
        // Groups thousands and shows no fraction digits. 1234.6 prints as "1,235".
        formatter = new DecimalFormat("###,###,###,###");
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value) + suffix;
    }

    /**
     * Entries of type XAxis never get the suffix. Other entries get it only when positive, so zero
     * prints as a bare "0".
     */
    @Override
    public String getAxisLabel(float value, AxisBase entry) {
        if (entry instanceof XAxis) {
            return formatter.format(value);
        } else {
            if (value > 0) {
                return formatter.format(value) + suffix;
            }
            return formatter.format(value);
        }
    }
}
