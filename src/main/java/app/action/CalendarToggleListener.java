/*
 * Toggles the time-flow calendar between states. A first click expands a collapsed calendar. A
 * click on an expanded one switches to the year picker for the current year.
 */
package app.action;

import android.view.View;

import com.valralix.tomato.TimeFlowActivity;

public class CalendarToggleListener implements View.OnClickListener {
    public final TimeFlowActivity activity;

    public CalendarToggleListener(TimeFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mCalendarLayout.isExpand()) {
            activity.mCalendarLayout.expand();
            return;
        }
        // Reached only when already expanded; the lunar and year labels are hidden and the
        // month/day label shows the bare year, e.g. "2024"-style text from getCurrentYear.
        activity.mCalendarView.showYearSelectLayout(TimeFlowActivity.getCurrentYear(activity));
        activity.mTextLunar.setVisibility(View.GONE);
        activity.mTextYear.setVisibility(View.GONE);
        activity.mTextMonthDay.setText(String.valueOf(TimeFlowActivity.getCurrentYear(activity)));
    }
}
