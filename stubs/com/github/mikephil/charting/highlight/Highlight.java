/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value; the stand-in draws nothing, so it carries nothing.
 */
public class Highlight {
}
