/*
 * Runnable that shows a fixed long toast on the given activity; LockController.restoreLocking
 * posts it through AsyncUtil before sending the restore Intent.
 */
package app.lock;

import android.app.Activity;
import android.widget.Toast;

public class UnfinishedToastTask implements Runnable {
    public final LockController controller;
    public final Activity activity;

    public UnfinishedToastTask(LockController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "继续未完成的锁机", Toast.LENGTH_LONG).show();
    }
}
