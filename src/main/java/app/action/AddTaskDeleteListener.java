package app.action;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.AddTaskActivity;
import com.valralix.tomato.AddTaskActivity_ViewBinding;

/**
 * Click handler created with the add-task view binding. Every click is routed to the activity's
 * delete().
 */
public class AddTaskDeleteListener extends DebouncingOnClickListener {
    public final AddTaskActivity_ViewBinding binding;
    public final AddTaskActivity activity;

    public AddTaskDeleteListener(AddTaskActivity_ViewBinding binding, AddTaskActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.delete();
    }
}
