/*
 * Reloads the user's streak record into LockRecordHolder and zeroes the running-day count when the
 * last recorded day is too old.
 */
package app.action;

import android.text.TextUtils;

import app.state.LockRecordHolder;
import app.util.DateUtils;

import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

public class ResetStreakTask implements Runnable {
    public final MainActivity activity;

    public ResetStreakTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockRecordHolder.currentRecord = TomatoDatabase.getInstance().getUserRecordDao().findFirst();
        if (LockRecordHolder.currentRecord.runningDay > 0) {
            // A gap of 1 day (last date yesterday) keeps the streak; 2 or more, e.g. last date two
            // days before today, sets runningDay to 0 and persists it.
            if (!TextUtils.isEmpty(LockRecordHolder.currentRecord.lastDate) && DateUtils.daysBetween(LockRecordHolder.currentRecord.lastDate, DateUtils.today()) >= 2) {
                LockRecordHolder.currentRecord.runningDay = 0;
                TomatoDatabase.getInstance().getUserRecordDao().update(LockRecordHolder.currentRecord);
            }
        }
    }
}
