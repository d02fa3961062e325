/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting), which no registry
 * here serves. Written only from what this app's statistics screen calls, not from the library;
 * it draws nothing.
 */
package com.github.mikephil.charting.components;

/**
 * A chart component (description, axis) that can be switched off with setEnabled(false).
 */
public class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
