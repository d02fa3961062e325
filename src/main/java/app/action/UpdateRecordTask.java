/*
 * Persists a saved abnormal task. It writes the updated record, counts its start date toward the
 * streak, then posts a mine refresh event on the default EventBus.
 */
package app.action;

import app.state.LockRecordHolder;
import app.refresh.RefreshType;

import com.valralix.tomato.data.db.TomatoDatabase;

public class UpdateRecordTask implements Runnable {
    public final SaveTimeListener listener;

    public UpdateRecordTask(SaveTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TomatoDatabase.getInstance().getRecordDao().update(listener.task.record);
        // The start date, not the end date, is what counts toward the streak.
        LockRecordHolder.recordLockDate(listener.task.record.startDate);
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.mine());
    }
}
