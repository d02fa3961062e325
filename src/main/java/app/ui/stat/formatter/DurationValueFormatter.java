package app.ui.stat.formatter;

import c.a.a.a.d.a_2;
import c.a.a.a.d.i;
import c.a.a.a.f.h;

import java.text.DecimalFormat;

public class DurationValueFormatter extends h {

    public final DecimalFormat formatter;
    public String suffix;

    public DurationValueFormatter(String suffix) {
        // Groups thousands and shows no fraction digits. 1234.6 prints as "1,235".
        formatter = new DecimalFormat("###,###,###,###");
        this.suffix = suffix;
    }

    @Override
    public String a(float value) {
        return formatter.format(value) + suffix;
    }

    /**
     * Entries of type i never get the suffix. Other entries get it only when positive, so zero
     * prints as a bare "0".
     */
    @Override
    public String a(float value, a_2 entry) {
        if (entry instanceof i) {
            return formatter.format(value);
        } else {
            if (value > 0) {
                return formatter.format(value) + suffix;
            }
            return formatter.format(value);
        }
    }
}
