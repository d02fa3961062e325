/*
 * Builds the lock record from the service's start date and time, inserts it, and keeps it on the
 * service. Without task info the record uses the lock's minute count and a default name. With a
 * task it takes the task's id and name, and a timing task also gets its time range as category and
 * a clock-based duration.
 */
package app.lock;

import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;

import app.db.userrecord.Record;

public class SaveRecordTask implements Runnable {
    public final LockPhoneService service;

    public SaveRecordTask(LockPhoneService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int minutesForRecord = LockPhoneService.lockMinutes;
        String recordName = "锁屏";
        String categoryName = "";
        int categoryNum = 0;

        if (LockPhoneService.getTaskInfo(service) != null) {
            categoryNum = LockPhoneService.getTaskInfo(service).id;
            recordName = LockPhoneService.getTaskInfo(service).name;

            // For a timing task, the duration runs from the lock's start time to the task's end time.
            // Both must be "H:mm" strings, or parsing throws.
            if (LockPhoneService.isTimingTask(service)) {
                categoryName = LockPhoneService.getTaskInfo(service).getStartTime() +
                        " - " + LockPhoneService.getTaskInfo(service).getEndTime();

                String[] lockStartTime = LockPhoneService.getStartHourMinute(service).split(":");
                int currentHour = Integer.valueOf(lockStartTime[0]);
                int currentMinute = Integer.valueOf(lockStartTime[1]);

                String[] taskEndTime = LockPhoneService.getTaskInfo(service).getEndTime().split(":");
                int targetHour = Integer.valueOf(taskEndTime[0]);
                int targetMinute = Integer.valueOf(taskEndTime[1]);

                // Same hour: end minute minus start minute, e.g. 9:15 to 9:40 gives 25.
                if (currentHour == targetHour) {
                    minutesForRecord = targetMinute - currentMinute;
                } else if (targetHour > currentHour) {
                    // Later hour: rest of the start hour, minutes into the end hour and whole
                    // hours between, e.g. 9:50 to 11:05 gives 10 + 5 + 60 = 75.
                    minutesForRecord = 60 - currentMinute + targetMinute + (targetHour - currentHour - 1) * 60;
                } else {
                    // An earlier end hour means the end is after midnight, e.g. 22:50 to 1:10
                    // gives 10 + 60 + 60 + 10 = 140.
                    minutesForRecord = 60 - currentMinute + (23 - currentHour) * 60 + targetHour * 60 + targetMinute;
                }
            }
        }

        LockPhoneService.setTaskRecord(service, Record.create(
                categoryNum,
                minutesForRecord,
                LockPhoneService.getStartDate(service),
                LockPhoneService.getStartHourMinute(service),
                recordName,
                categoryName));

        long recordId = TomatoDatabase.getInstance().getRecordDao()
                .insert(LockPhoneService.getTaskRecord(service));
        // The generated row id is kept on the held record so later update and delete calls on it
        // target this row.
        LockPhoneService.getTaskRecord(service).id = recordId;
    }
}
