/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package c.a.a.a.a;

/**
 * An animation easing; the stand-in does not animate, so it only names the one easing used.
 */
public final class D {
    public static final D d = new D();

    private D() {
    }
}
