/*
 * Starts locking for a task from its primary action, but only after the adapter's showTimeConflict
 * check passes.
 */
package app.ui.main;

import android.view.View;

import app.db.userrecord.Task;
import app.lock.LockController;

import com.valralix.tomato.ui.main.TaskFragment;

/** Click listener for the primary task action -> starts locking for the task. */
public class TaskPrimaryClickListener implements View.OnClickListener {
    public final TaskFragment.TaskListAdapter adapter;
    public final Task task;

    public TaskPrimaryClickListener(TaskFragment.TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // A true result from showTimeConflict ends the click here, so LockController is reached
        // only when it returns false.
        if (TaskFragment.TaskListAdapter.showTimeConflict(adapter, task)) {
            return;
        }
        // startLockingTask receives the adapter's host activity together with the task bound to
        // this row.
        LockController.getInstance().startLockingTask(TaskFragment.TaskListAdapter.getHostActivity(adapter), task);
    }
}
