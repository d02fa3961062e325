/*
 * Dialog button listener that passes the task deletion to ExecutorUtils as a DeleteTaskRunnable.
 * That runnable reaches the fragment through this listener's fragment field.
 */
package app.ui.task.callback;

import android.content.DialogInterface;

import app.util.ExecutorUtils;

import com.valralix.tomato.ui.task.AddTaskFragment;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final AddTaskFragment fragment;

    public ConfirmDeleteListener(AddTaskFragment addTaskFragment) {
        fragment = addTaskFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ExecutorUtils.execute(new DeleteTaskRunnable(this));
    }

}
