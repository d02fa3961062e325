/*
 * Scrolls the time-flow calendar back to the current date when its view is clicked.
 */
package app.action;

import android.view.View;

import com.valralix.tomato.TimeFlowActivity;

public class CalendarResetListener implements View.OnClickListener {
    public final TimeFlowActivity activity;

    public CalendarResetListener(TimeFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCalendarView.scrollToCurrent();
    }
}
