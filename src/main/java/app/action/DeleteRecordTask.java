/*
 * Deletes the abnormal task's record on the shared executor, reaching it through listener, then
 * task, then record.
 */
package app.action;

import com.valralix.tomato.data.db.TomatoDatabase;

public class DeleteRecordTask implements Runnable {
    public final ConfirmDeleteListener listener;

    public DeleteRecordTask(ConfirmDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TomatoDatabase.getInstance().getRecordDao().delete(listener.task.record);
    }
}
