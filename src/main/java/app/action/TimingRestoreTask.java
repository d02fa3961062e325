/*
 * Resumes or resolves an unfinished timed task. It works out when that task should have ended from
 * its stored start and duration, then either restores locking or shows the abnormal-task dialog.
 */
package app.action;

import app.lock.LockController;
import app.db.userrecord.Record;

import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;

import java.util.Calendar;
import java.util.List;

public class TimingRestoreTask implements Runnable {
    public final MainActivity activity;

    public TimingRestoreTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Record> records = TomatoDatabase.getInstance().getRecordDao().getUnfinished();
        if(records.size() != 0){
            // Only the first unfinished record is handled.
            Record record = records.get(0);
            String[] date = record.startDate.split("-");
            String[] time = record.startTime.split(":");
            Calendar calendar = Calendar.getInstance();
            // Months are zero-based in Calendar, so "05" becomes index 4; seconds and milliseconds
            // keep the values of the current time.
            calendar.set(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]), Integer.valueOf(time[0]), Integer.valueOf(time[1]));
            // Start "09:30" with taskDuration 25 gives an end of 09:55 on the start date.
            calendar.add(Calendar.MINUTE, record.taskDuration);
            //判断当前计时的结束时间是该大于当前时间，大于，则继续倒计时；否则，弹窗通知是否保存数据
            if (calendar.compareTo(Calendar.getInstance()) > 0) {
                // An end still in the future means the countdown continues.
                LockController.getInstance().restoreLocking(activity,record);
            }else{
                // An end at or before now passes the computed end calendar on, which
                // SaveTimeListener later writes as the end time.
                MainActivity.showAbnormalTaskDialogOf(activity, record, calendar);
            }
        }
    }
}
