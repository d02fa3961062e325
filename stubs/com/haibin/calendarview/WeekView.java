package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the week view of the haibin calendar library, which no registry here serves,
 * written from its subclass SimpleWeekView: it shows the week (Sunday first) of the chosen day in
 * one row and calls the subclass hooks for every day cell: onDrawSelected(canvas, day, x, hasScheme) for the
 * chosen day, then onDrawText(canvas, day, x, hasScheme, isSelected) for the day's text. The stand-in keeps
 * no schemes, so hasScheme is always false and the scheme hook onDrawScheme(canvas, day, x) is not called.
 */
public abstract class WeekView extends DayCellView {

    public WeekView(Context context) {
        super(context);
    }

    /** Runs once the cell size (mItemWidth, mItemHeight) is known, before the cells are drawn. */
    public abstract void onPreviewHook();

    /** Draws the mark of the chosen day. */
    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the mark of a day with a scheme. */
    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the day's text. */
    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void fillDays(Calendar selected) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.clear();
        cal.set(selected.year, selected.month - 1, selected.day);
        cal.add(java.util.Calendar.DATE, java.util.Calendar.SUNDAY - cal.get(java.util.Calendar.DAY_OF_WEEK));
        for (int n = 0; n < 7; n++) {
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
        if (isSelected) {
            onDrawSelected(canvas, day, x, false);
        }
        onDrawText(canvas, day, x, false, isSelected);
    }
}
