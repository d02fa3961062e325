package com.haibin.calendarview;

/**
 * Stand-in for the day class of the haibin calendar library (Calendar), which no
 * registry here serves. Written from its callers (SimpleMonthView, SimpleWeekView,
 * TimeFlowActivity): one day of the calendar with the members they use.
 */
public class Calendar {
    public final int year;

    /** 1 to 12. */
    public final int month;

    public final int day;

    public final boolean currentMonth;

    /**
     * currentMonth tells whether the day belongs to the month the calendar shows; days of the
     * neighbouring months that fill the first and last week have it false.
     */
    public Calendar(int year, int month, int day, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
    }

    /** Day of the month. */
    public int getDay() {
        return day;
    }

    /** True when this is today. */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** True when the day belongs to the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}
