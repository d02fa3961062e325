/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour palettes for chart slices. The colours are the stand-in's own choice.
 */
public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(245, 183, 0), Color.rgb(201, 142, 0), Color.rgb(255, 214, 102), Color.rgb(230, 126, 34)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(229, 83, 61), Color.rgb(178, 58, 40), Color.rgb(240, 140, 120), Color.rgb(200, 100, 140)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(76, 175, 80), Color.rgb(56, 142, 60), Color.rgb(139, 195, 74), Color.rgb(0, 150, 136)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(66, 133, 244), Color.rgb(25, 118, 210), Color.rgb(100, 181, 246), Color.rgb(63, 81, 181)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(156, 39, 176), Color.rgb(123, 31, 162), Color.rgb(186, 104, 200), Color.rgb(121, 85, 72)};

    /** One more colour, a neutral grey-blue. */
    public static int getHoloBlue() {
        return Color.rgb(96, 125, 139);
    }
}
