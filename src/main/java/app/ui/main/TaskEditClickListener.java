/*
 * Opens AddTaskActivity in edit mode for one task. It builds an explicit intent carrying type=edit
 * and the task under task_obj, using the adapter's host activity both as the intent's context and
 * to start it.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import app.db.userrecord.Task;

import com.valralix.tomato.AddTaskActivity;
import com.valralix.tomato.ui.main.TaskFragment;

/** Click listener that opens the task edit flow. */
public class TaskEditClickListener implements View.OnClickListener {
    public final TaskFragment.TaskListAdapter adapter;
    public final Task task;

    public TaskEditClickListener(TaskFragment.TaskListAdapter adapter, Task task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", "edit");
        // This putExtra call resolves to the Serializable or Parcelable overload, so Task must
        // implement one of them.
        intent.putExtra("task_obj", task);
        // getHostActivity is called twice; both calls must return a non-null activity, or setClass
        // or startActivity throws.
        intent.setClass(TaskFragment.TaskListAdapter.getHostActivity(adapter), AddTaskActivity.class);
        TaskFragment.TaskListAdapter.getHostActivity(adapter).startActivity(intent);
    }
}
