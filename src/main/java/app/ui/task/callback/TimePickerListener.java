/*
 * Click handler for the time dialog. It reads the hour and minute from the dialog's TimePicker
 * and, depending on isStartTime, stores them as the fragment's start or end time. It then relabels
 * the matching text view with a prefix and the task's formatTime output, and closes the dialog.
 */
package app.ui.task.callback;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.TimePicker;

import com.qb.ad.sdk.R;
import com.valralix.tomato.ui.task.AddTaskFragment;
import com.valralix.tomato.view.dialog.CommonDialog;

public class TimePickerListener implements DialogInterface.OnClickListener {

    public final boolean isStartTime;
    public final AddTaskFragment fragment;

    public TimePickerListener(AddTaskFragment addTaskFragment, boolean isStartTime) {
        this.fragment = addTaskFragment;
        this.isStartTime = isStartTime;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The listener must be attached to a CommonDialog, because any other DialogInterface
        // throws ClassCastException here.
        CommonDialog d = (CommonDialog) dialogInterface;
        TimePicker timePicker = d.findViewById(R.id.dialog_time_picker);
        // getCurrentHour gives 0 to 23 in either display mode, and getCurrentMinute gives 0 to 59.
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();

        TextView timeView;
        if (isStartTime) {
            AddTaskFragment.setStartHour(fragment, hour);
            AddTaskFragment.setStartMinute(fragment, minute);
            timeView = fragment.startTimePicker;
            // The label is built from the fragment's getters, so it shows the values just stored.
            timeView.setText("开始时间 > " +
                    AddTaskFragment.getTask(fragment).formatTime(AddTaskFragment.getStartHour(fragment), AddTaskFragment.getStartMinute(fragment)));
        } else {
            AddTaskFragment.setEndHour(fragment, hour);
            AddTaskFragment.setEndMinute(fragment, minute);
            timeView = fragment.endTimePicker;
            timeView.setText("结束时间 > " +
                    AddTaskFragment.getTask(fragment).formatTime(AddTaskFragment.getEndHour(fragment), AddTaskFragment.getEndMinute(fragment)));
        }
        dialogInterface.dismiss();
    }

}
