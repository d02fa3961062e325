/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie data set: its slices, label and colours.
 */
public class t implements c.a.a.a.h.b.i {
    public final List<u> entries;
    public final String label;
    public final List<Integer> colors = new ArrayList<>();

    public t(List<u> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    // Drawing options, not kept.
    public void a(boolean enabled) {
    }

    public void a(c.a.a.a.l.f offset) {
    }

    public void c(float shift) {
    }

    public void d(float space) {
    }
}
