/*
 * Prepares locking for a task from its secondary action, unless the adapter's showTimeConflict
 * check reports a conflict.
 */
package app.ui.main;

import android.view.View;

import app.db.userrecord.Task;
import app.lock.LockController;

import com.valralix.tomato.ui.main.TaskFragment;

/** Click listener for the secondary task action -> prepares locking for the task. */
public class TaskSecondaryClickListener implements View.OnClickListener {
    public final TaskFragment.TaskListAdapter adapter;
    public final Task task;

    public TaskSecondaryClickListener(TaskFragment.TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // When showTimeConflict returns true, the method returns without touching LockController.
        if (TaskFragment.TaskListAdapter.showTimeConflict(adapter, task)) {
            return;
        }
        // prepareLocking is called here, not startLockingTask as in the primary action; it gets
        // the host activity and this row's task.
        LockController.getInstance().prepareLocking(TaskFragment.TaskListAdapter.getHostActivity(adapter), task);
    }
}
