package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the month view of the haibin calendar library, which no registry here serves,
 * written from its subclass SimpleMonthView: it shows the weeks of the chosen day's month (with
 * the neighbouring months' days that fill the first and last week) and calls the subclass hooks
 * for every day cell: onLoopStart(x, y) first, onDrawSelected(canvas, day, x, y, hasScheme) for the chosen day, then
 * onDrawText(canvas, day, x, y, hasScheme, isSelected) for the day's text. The stand-in keeps no schemes,
 * so hasScheme is always false and the scheme hook onDrawScheme(canvas, day, x, y) is not called.
 */
public abstract class MonthView extends DayCellView {

    public MonthView(Context context) {
        super(context);
    }

    /** Runs once the cell size (mItemWidth, mItemHeight) is known, before the cells are drawn. */
    public abstract void onPreviewHook();

    /** Runs first for every day cell, with its top left corner. */
    public abstract void onLoopStart(int x, int y);

    /** Draws the mark of the chosen day. */
    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day with a scheme. */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void fillDays(Calendar selected) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(selected.year, selected.month - 1, 1);
        int lead = cal.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int rows = (lead + cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        cal.add(java.util.Calendar.DATE, -lead);
        for (int n = 0; n < rows * 7; n++) {
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            days.add(new Calendar(cal.get(java.util.Calendar.YEAR), month, cal.get(java.util.Calendar.DAY_OF_MONTH), month == selected.month));
            cal.add(java.util.Calendar.DATE, 1);
        }
    }

    @Override
    void prepare() {
        onPreviewHook();
    }

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean isSelected) {
        onLoopStart(x, y);
        if (isSelected) {
            onDrawSelected(canvas, day, x, y, false);
        }
        onDrawText(canvas, day, x, y, false, isSelected);
    }
}
