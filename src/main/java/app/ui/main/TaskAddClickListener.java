/*
 * A debounced click handler for the add button, delegating task creation to TaskFragment.addTask.
 */
package app.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.ui.main.TaskFragment;
import com.valralix.tomato.ui.main.TaskFragment_ViewBinding;

/**
 * Add task click listener for TaskFragment.
 */
public class TaskAddClickListener extends DebouncingOnClickListener {
    public final TaskFragment_ViewBinding binding;
    public final TaskFragment fragment;

    public TaskAddClickListener(TaskFragment_ViewBinding binding, TaskFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view is ignored; the fragment decides how a new task is started.
        this.fragment.addTask();
    }
}
