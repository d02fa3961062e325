/*
 * Decides what happens to a timed task that ended abnormally by showing a dialog built from the
 * record and calendar passed in. The save button hands this task to SaveTimeListener, which takes
 * the calendar as the end time, and the other button hands it to ConfirmDeleteListener, which
 * deletes the record.
 */
package app.action;

import android.app.Dialog;

import app.db.userrecord.Record;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.view.dialog.CommonDialog;

import java.util.Calendar;

public class AbnormalTaskDialogTask implements Runnable {
    public final MainActivity activity;
    public final Record record;
    public final Calendar calendar;

    public AbnormalTaskDialogTask(MainActivity activity, Record record, Calendar calendar) {
        this.activity = activity;
        this.record = record;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        // The negative button carries the save label and the positive button the discard label, so
        // the listener wiring follows the labels, not the button roles.
        builder.setTitle(R.string.t_hint).setMessage(record.taskName + "\n开始时间：" + record.startDate + " " + record.startTime + "\n异常中断，请确认该任务是否有效？")
                .setNegativeButton(R.string.t_save, new SaveTimeListener(this))
                .setPositiveButton(R.string.t_not_save, new ConfirmDeleteListener(this));
        Dialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
