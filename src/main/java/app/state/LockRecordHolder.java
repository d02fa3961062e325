/*
 * Holds the shared user streak record and updates its day counters whenever a lock is recorded for
 * a date.
 */
package app.state;

import android.text.TextUtils;

import app.db.userrecord.SettingsRecord;
import app.util.DateUtils;

import com.valralix.tomato.data.db.TomatoDatabase;

public class LockRecordHolder {
    /**
     * Loaded by ResetStreakTask; recordLockDate dereferences it, so it must be set before that
     * call.
     */
    public static SettingsRecord currentRecord;

    public static boolean trackingFlag;

    /**
     * The first date ever sets totalDay and runningDay to 1. A repeat of lastDate returns without
     * a database write. Otherwise totalDay rises by one and runningDay either continues (exactly 1
     * day later, e.g. 3 becomes 4) or restarts at 1.
     */
    public static void recordLockDate(String date) {
        if (TextUtils.isEmpty(currentRecord.lastDate)) {
            currentRecord.totalDay = 1;
            currentRecord.runningDay = 1;
            currentRecord.lastDate = date;
        } else {
            if (currentRecord.lastDate.equals(date)) return;
            int daysBetween = DateUtils.daysBetween(currentRecord.lastDate, date);
            if (daysBetween == 1) {
                currentRecord.runningDay++;
            } else {
                currentRecord.runningDay = 1;
            }
            currentRecord.lastDate = date;
            currentRecord.totalDay++;
        }
        TomatoDatabase.getInstance().getUserRecordDao().update(currentRecord);
    }
}
