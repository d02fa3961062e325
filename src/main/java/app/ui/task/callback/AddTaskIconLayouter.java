/*
 * Runnable that stretches the fragment's icon grid down to the bottom of its parent.
 */
package app.ui.task.callback;

import android.view.View;

import com.valralix.tomato.ui.task.AddTaskFragment;

public class AddTaskIconLayouter implements Runnable {

    public final AddTaskFragment fragment;

    public AddTaskIconLayouter(AddTaskFragment addTaskFragment) {
        this.fragment = addTaskFragment;
    }

    @Override
    public void run() {
        // Does nothing while the grid is not attached to a parent.
        if (fragment.iconGridView.getParent() != null) {
            int height = ((View) fragment.iconGridView.getParent()).getHeight();
            // The new height is the parent height minus the grid's y offset, truncated to an int.
            // For example, a parent of 800 px with the grid at y 200 gives 600.
            fragment.iconGridView.getLayoutParams().height = (int) (height - fragment.iconGridView.getY());
            fragment.iconGridView.requestLayout();
        }
    }

}
