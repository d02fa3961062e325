/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.d;

import android.graphics.Typeface;

import c.a.a.a.f.h;

/**
 * An axis: keeps the formatter that turns axis values into labels; the drawing options are not
 * kept.
 */
public class a_2 extends b {
    public h formatter = new h();

    public void a(h formatter) {
        this.formatter = formatter;
    }

    public void a(Typeface typeface) {
    }

    public void b(boolean drawGridLines) {
    }
}
