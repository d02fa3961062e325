/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.e;

/**
 * A stacked bar entry: its x position and the stacked values, bottom first.
 */
public class c_2 {
    public final float x;
    public final float[] yVals;

    public c_2(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }
}
