/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.e;

import java.util.List;

/**
 * Bar chart data: bar data sets (c.a.a.a.h.b.a_2).
 */
public class a_2 extends l<c.a.a.a.h.b.a_2> {

    public a_2(List<c.a.a.a.h.b.a_2> dataSets) {
        super(dataSets);
    }

    /** Bar width: a drawing option, not kept. */
    public void b(float width) {
    }
}
