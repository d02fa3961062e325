/*
 * A Runnable that triggers TaskFragment's static reloadTasks for the given fragment.
 */
package app.ui.main;

import com.valralix.tomato.ui.main.TaskFragment;

/**
 * Runnable responsible for reloading the task list.
 */
public class TaskRefreshRunnable implements Runnable {
    public final TaskFragment fragment;

    public TaskRefreshRunnable(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // All reload logic lives in the fragment; this class only carries the fragment reference
        // to the thread that runs it.
        TaskFragment.reloadTasks(fragment);
    }
}
