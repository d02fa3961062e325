/*
 * Runnable that stores the fragment's task, posts a task refresh event, queues a success toast and
 * finishes the activity.
 */
package app.ui.task.callback;

import app.refresh.RefreshType;
import app.db.userrecord.Task;
import app.util.AsyncUtil;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.ui.task.AddTaskFragment;

public class SaveTaskRunnable implements Runnable {

    public final AddTaskFragment fragment;

    public SaveTaskRunnable(AddTaskFragment addTaskFragment) {
        fragment = addTaskFragment;
    }

    @Override
    public void run() {
        // An edited task updates its existing row. A new task is inserted as a one-element array.
        if (AddTaskFragment.isEditing(fragment)) {
            TomatoDatabase.getInstance().getTaskDao().update(AddTaskFragment.getTask(fragment));
        } else {
            TomatoDatabase.getInstance().getTaskDao().insert(new Task[]{AddTaskFragment.getTask(fragment)});
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.task());
        // AsyncUtil moves the toast onto the UI thread, which is where a Toast has to be shown.
        AsyncUtil.runOnUiThread(new ToastRunnable(this));
        fragment.getActivity().finish();
    }

}
