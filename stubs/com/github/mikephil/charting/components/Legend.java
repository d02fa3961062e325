/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package com.github.mikephil.charting.components;

/**
 * A chart legend; all its options are drawing options, not kept.
 */
public class Legend {
    public enum b_2 { SQUARE }

    public enum c_2 { LEFT, RIGHT }

    public enum d_2 { HORIZONTAL, VERTICAL }

    public enum e_2 { TOP, BOTTOM }

    public void a(b_2 form) {
    }

    public void a(c_2 horizontal) {
    }

    public void a(d_2 orientation) {
    }

    public void a(e_2 vertical) {
    }

    public void b(boolean drawInside) {
    }

    public void a(float size) {
    }

    public void b(float space) {
    }

    public void c(float size) {
    }

    public void d(float space) {
    }

    public void e(float offset) {
    }
}
