/*
 * Dialog button listener that clears the task's markTimes to zero, saves the task through
 * AddTaskFragment.saveTask, and then dismisses the dialog. Clearing comes before saving, so the
 * stored task holds zero.
 */
package app.ui.task.callback;

import android.content.DialogInterface;

import com.valralix.tomato.ui.task.AddTaskFragment;

public class ResetRepeatListener implements DialogInterface.OnClickListener {

    public final AddTaskFragment fragment;

    public ResetRepeatListener(AddTaskFragment addTaskFragment) {
        this.fragment = addTaskFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AddTaskFragment.getTask(fragment).markTimes = 0;
        AddTaskFragment.saveTask(fragment);
        dialogInterface.dismiss();
    }

}
