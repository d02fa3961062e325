/*
 * Closes out a finished lock. It stamps the service's task record with today's date and the
 * current time, stores it, and notes the start date with LockRecordHolder. It then bumps and
 * stores the linked task's mark count. Each store is followed by an EventBus refresh for the
 * affected screen.
 */
package app.lock;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

import app.refresh.RefreshType;
import app.state.LockRecordHolder;
import app.util.DateUtils;

public class FinishLockTask implements Runnable {
    public final LockPhoneService service;

    public FinishLockTask(LockPhoneService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Sent before the null check, so a lock refresh goes out even without a record.
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.lock());

        // Update the finished record
        if (LockPhoneService.getTaskRecord(service) == null) {
            return;
        }

        LockPhoneService.getTaskRecord(service).endDate = DateUtils.today();
        LockPhoneService.getTaskRecord(service).endTime = DateUtils.currentHourMinute();

        TomatoDatabase.getInstance().getRecordDao()
                .update(LockPhoneService.getTaskRecord(service));

        LockRecordHolder.recordLockDate(LockPhoneService.getStartDate(service));

        LockPhoneService.setTaskRecord(service, null);

        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.mine());

        // Update task statistics
        if (LockPhoneService.getTaskInfo(service) != null) {
            // Clamped at zero: a stored -5 plus one is -4, which Math.max turns into 0.
            LockPhoneService.getTaskInfo(service).markTimes =
                    Math.max(0, LockPhoneService.getTaskInfo(service).markTimes + 1);

            TomatoDatabase.getInstance().getTaskDao()
                    .update(LockPhoneService.getTaskInfo(service));

            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshType.task());

            LockPhoneService.setTaskInfo(service, null);
        }
    }
}
