package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the calendar view of the haibin calendar library, which no registry here serves,
 * written from its callers (TimeFlowActivity, CalendarResetListener, CalendarToggleListener): it
 * keeps the chosen day (today at first), shows it in a month view or, while the CalendarLayout
 * around it is collapsed, in a week view, and tells its OnDaySelectedListener when a day is chosen.
 * The layout names the two views by class in the attributes month_view and week_view; each class
 * needs a constructor taking a Context. showYearSelectLayout(year) shows the twelve months of a year instead; choosing
 * one chooses its first day.
 */
public class CalendarView extends LinearLayout {

    public interface OnDaySelectedListener {
        void onDaySelected(Calendar day);
    }

    final MonthView monthView;
    final WeekView weekView;
    final GridLayout yearView;

    Calendar selected;
    int shownYear;
    boolean weekMode;
    OnDaySelectedListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthView = (MonthView) newDayView(context, attribute(attrs, "month_view"));
        weekView = (WeekView) newDayView(context, attribute(attrs, "week_view"));
        yearView = new GridLayout(context);
        yearView.setColumnCount(3);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int m = 1; m <= 12; m++) {
            TextView month = new TextView(context);
            month.setText(m + "月");
            month.setTextSize(18);
            month.setGravity(Gravity.CENTER);
            month.setPadding(0, padding, 0, padding);
            month.setOnClickListener(new MonthClick(m));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            yearView.addView(month, params);
        }
        addView(monthView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(weekView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(yearView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        monthView.calendar = this;
        weekView.calendar = this;
        showDay(today());
    }

    private static String attribute(AttributeSet attrs, String name) {
        for (int n = 0; n < attrs.getAttributeCount(); n++) {
            if (name.equals(attrs.getAttributeName(n))) {
                return attrs.getAttributeValue(n);
            }
        }
        throw new IllegalStateException("CalendarView needs the attribute " + name);
    }

    private static View newDayView(Context context, String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CalendarView cannot create " + className, e);
        }
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH), true);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /** Back to today. */
    public void scrollToCurrent() {
        select(today());
    }

    /** Shows the twelve months of the year. */
    public void showYearSelectLayout(int year) {
        shownYear = year;
        monthView.setVisibility(GONE);
        weekView.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
    }

    void select(Calendar day) {
        showDay(day);
        if (listener != null) {
            listener.onDaySelected(selected);
        }
    }

    private void showDay(Calendar day) {
        selected = day;
        monthView.show(day);
        weekView.show(day);
        yearView.setVisibility(GONE);
        setWeekMode(weekMode);
    }

    /** Called by CalendarLayout; while the year view is shown it only takes effect later. */
    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        if (yearView.getVisibility() != VISIBLE) {
            monthView.setVisibility(weekMode ? GONE : VISIBLE);
            weekView.setVisibility(weekMode ? VISIBLE : GONE);
        }
    }

    class MonthClick implements OnClickListener {
        final int month;

        MonthClick(int month) {
            this.month = month;
        }

        @Override
        public void onClick(View v) {
            select(new Calendar(shownYear, month, 1, true));
        }
    }
}
