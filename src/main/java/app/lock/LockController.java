/*
 * Single entry point that turns lock requests into Intents for LockPhoneService, each tagged with
 * a TYPE extra naming the action plus any minutes, task or record payload. The start, prepare and
 * restore calls take an Activity and return early on null. They first check the required
 * permissions and show a PermissionDialog instead of starting the service when any permission is
 * missing. Force-unlock, pause, resume and the bare start take any Context and skip the permission
 * check.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.settings.AppSettings;
import app.db.userrecord.Record;
import app.db.userrecord.Task;
import app.util.AsyncUtil;
import app.permission.PermissionHelper;

import com.valralix.tomato.lock.LockPhoneService;
import com.valralix.tomato.view.dialog.PermissionDialog;

public class LockController {

    /**
     * Set once by getInstance; the lock around the second null check keeps two threads from each
     * creating one.
     */
    public static LockController instance;

    /**
     * Dialog shown for missing permissions; dismissPermissionDialog drops it once everything is
     * granted.
     */
    public PermissionDialog permissionDialog;

    public static LockController getInstance() {
        if (instance == null) {
            synchronized (LockController.class) {
                if (instance == null) {
                    instance = new LockController();
                }
            }
        }
        return instance;
    }

    // Permission request methods
    public final void showPermissionDialog(Activity context) {
        // The dialog is built for the activity passed in and reused for it until
        // dismissPermissionDialog clears it; another activity gets a new one.
        if (permissionDialog == null || permissionDialog.activity != context) {
            permissionDialog = new PermissionDialog(context);
        }
        permissionDialog.show();
    }

    // Public API methods
    public void startLocking(Activity activity, int minutes) {
        if (activity == null) {
            return;
        }

        if (checkAndShowPermission(activity)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_START");
        // Sent as lockPhoneTime; no task info is attached, unlike startLockingTask.
        intent.putExtra("lockPhoneTime", minutes);

        activity.startService(intent);
    }

    public void prepareLocking(Activity activity, Task taskInfo) {
        if (activity == null) {
            return;
        }

        if (checkAndShowPermission(activity)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_READY");
        intent.putExtra("lockPhoneTaskInfo", taskInfo);

        activity.startService(intent);
    }

    public void restoreLocking(Activity activity, Record taskRecord) {
        if (activity == null) {
            return;
        }

        if (checkAndShowPermission(activity)) {
            return;
        }

        AsyncUtil.post(new UnfinishedToastTask(this, activity));

        Intent intent = new Intent();
        intent.setClass(activity, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_RESTORE");
        intent.putExtra("lockPhoneTaskRecordInfo", taskRecord);

        activity.startService(intent);
    }

    /**
     * Takes a Context and skips the permission check, so window listeners can stop a lock from
     * outside an Activity.
     */
    public void forceUnlock(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_FORCE_UNLOCK_PHONE");
        context.startService(intent);
    }

    /**
     * Same START action as startLocking, but with the task in lockPhoneTaskInfo instead of a
     * minute count.
     */
    public void startLockingTask(Activity activity, Task taskInfo) {
        if (activity == null) {
            return;
        }

        if (checkAndShowPermission(activity)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_START");
        intent.putExtra("lockPhoneTaskInfo", taskInfo);

        activity.startService(intent);
    }

    /**
     * Returns true when a required permission is missing, after showing the dialog, so callers
     * return at once; false means all are granted.
     */
    public boolean checkAndShowPermission(Activity activity) {
        if (!PermissionHelper.hasAllRequired(activity)) {
            // If the reopen-overlay flag is set but overlay permission is still missing, the flag
            // is cleared before the dialog appears.
            if (AppSettings.isReopenFloatPermission()) {
                if (!PermissionHelper.hasOverlayPermission(activity)) {
                    AppSettings.setReopenFloatPermission(false);
                }
            }

            showPermissionDialog(activity);

            return true;
        }

        return false;
    }

    /**
     * Does nothing unless the dialog is showing. With every permission granted the dialog is
     * dismissed and dropped; otherwise its item views are refreshed to show the current grant
     * state.
     */
    public void dismissPermissionDialog(Context context) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            if (PermissionHelper.hasAllRequired(context)) {
                permissionDialog.dismiss();
                permissionDialog = null;
            } else {
                permissionDialog.updateItemViews();
            }
        }
    }

    public void pauseLocking(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_PAUSE");
        context.startService(intent);
    }

    public void resumeLocking(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_RESUME");
        context.startService(intent);
    }

    /**
     * Sends START with no minutes or task attached, for callers that only have a Context.
     */
    public void startLockingService(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockPhoneService.class);
        intent.putExtra("TYPE", "TYPE_LOCK_PHONE_START");
        context.startService(intent);
    }
}
