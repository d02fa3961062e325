/*
 * Stand-in for the chart library MPAndroidChart (com.github.mikephil.charting and its c.a.a.a.*
 * classes), which no registry here serves. Written only from what this app's statistics screen
 * calls, not from the library; it draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.a.a.a.d.b;
import c.a.a.a.d.f;
import c.a.a.a.d.i;
import c.a.a.a.d.j;
import c.a.a.a.e.l;

/**
 * The chart is a plain View that keeps its data, its axes and legend.
 */
public class BarLineChartBase<T extends l<?>> extends View {
    public T data;
    public final b description = new b();
    public final i xAxis = new i();
    public final j axisLeft = new j();
    public final j axisRight = new j();
    public final f legend = new f();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        // The app sets data from a worker thread: ask for a redraw the thread-safe way.
        postInvalidate();
    }

    /** Change notice: the data was changed in place; asks for a redraw. */
    public void l() {
        postInvalidate();
    }

    public b getDescription() {
        return description;
    }

    public i getXAxis() {
        return xAxis;
    }

    public j getAxisLeft() {
        return axisLeft;
    }

    public j getAxisRight() {
        return axisRight;
    }

    public f getLegend() {
        return legend;
    }

    // Drawing options: nothing is drawn, so they are not kept.
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }
}
