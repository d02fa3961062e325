/*
 * Handles the save choice of the abnormal-task dialog by setting the record's end to the task's
 * calendar and updating it on the executor.
 */
package app.action;

import android.content.DialogInterface;

import app.util.ExecutorUtils;

import java.text.SimpleDateFormat;

//异常时间弹窗 - 保存
public class SaveTimeListener implements DialogInterface.OnClickListener {
    public final AbnormalTaskDialogTask task;

    public SaveTimeListener(AbnormalTaskDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The date and time are formatted in one pass and split on ";", e.g.
        // "2024-05-03;14:05"-shaped output gives endDate "yyyy-MM-dd" and endTime "14:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd;HH:mm");
        String date = dateFormat.format(task.calendar.getTime());
        String[] times = date.split(";");
        task.record.endDate = times[0];
        task.record.endTime = times[1];

        // The fields are set on this thread before the update is queued, so the queued write sees
        // them.
        ExecutorUtils.execute(new UpdateRecordTask(this));

        dialog.dismiss();
    }
}
