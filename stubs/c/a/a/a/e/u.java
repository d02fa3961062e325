/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.e;

/**
 * A pie slice: its value and its label.
 */
public class u {
    public final float value;
    public final String label;

    public u(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
