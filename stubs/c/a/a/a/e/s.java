/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.e;

import java.util.Collections;

/**
 * Pie chart data: a single pie data set (c.a.a.a.h.b.i).
 */
public class s extends l<c.a.a.a.h.b.i> {

    public s(c.a.a.a.h.b.i dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
