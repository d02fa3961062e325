/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.animation;

/**
 * An animation easing; the stand-in does not animate, so it only names the one easing used.
 */
public final class Easing {
    public static final Easing EaseInOutQuad = new Easing();

    private Easing() {
    }
}
