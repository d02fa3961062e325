/*
 * Runnable that deletes the lock service's current task record from the database; when the service
 * holds no record the run does nothing.
 */
package app.lock;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

public class DeleteTaskRecordTask implements Runnable {
    public final LockPhoneService service;

    public DeleteTaskRecordTask(LockPhoneService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (LockPhoneService.getTaskRecord(service) != null) {
            TomatoDatabase.getInstance().getRecordDao().delete(LockPhoneService.getTaskRecord(service));
        }
    }
}
