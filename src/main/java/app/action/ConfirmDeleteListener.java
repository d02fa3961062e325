/*
 * Handles the discard choice of the abnormal-task dialog by deleting that task's record on the
 * executor.
 */
package app.action;

import android.content.DialogInterface;

import app.util.ExecutorUtils;

//异常时间弹窗 - 不保存
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final AbnormalTaskDialogTask task;

    public ConfirmDeleteListener(AbnormalTaskDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The delete is queued, not awaited, so the dialog closes before the database row is gone.
        ExecutorUtils.execute(new DeleteRecordTask(this));

        dialog.dismiss();
    }
}
