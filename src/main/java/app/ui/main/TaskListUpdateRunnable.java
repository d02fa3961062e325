package app.ui.main;

import com.valralix.tomato.ui.main.TaskFragment;

import java.util.List;

/**
 * Runnable used to push the new task list back to TaskFragment.
 */
public class TaskListUpdateRunnable implements Runnable {
    public final TaskFragment fragment;
    public final List tasks;

    public TaskListUpdateRunnable(TaskFragment fragment, List tasks) {
        this.fragment = fragment;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        TaskFragment.updateTasks(fragment, tasks);
    }
}
