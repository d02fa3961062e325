/*
 * Runnable that deletes the fragment's current task through the task DAO and then posts a task
 * refresh event on the default EventBus. It then finishes the hosting activity. The delete comes
 * first, so subscribers reload after the row is gone.
 */
package app.ui.task.callback;

import app.refresh.RefreshType;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.ui.task.AddTaskFragment;

public class DeleteTaskRunnable implements Runnable {

    public final ConfirmDeleteListener listener;

    public DeleteTaskRunnable(ConfirmDeleteListener confirmDeleteListener) {
        this.listener = confirmDeleteListener;
    }

    @Override
    public void run() {
        TomatoDatabase.getInstance().getTaskDao().delete(AddTaskFragment.getTask(listener.fragment));
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.task());
        listener.fragment.getActivity().finish();
    }

}
