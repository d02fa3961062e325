/*
 * Confirms a forced stop from a dialog. It dismisses the dialog, asks LockController to
 * force-unlock, spends one of the window's cancel chances and then saves the remaining count
 * through AppSettings so the reduced allowance is stored.
 */
package app.lock;

import android.content.DialogInterface;

import app.settings.AppSettings;

import com.valralix.tomato.lock.LockPhoneWindow;

public class ConfirmStopClickListener implements DialogInterface.OnClickListener {
    public final LockPhoneWindow window;

    public ConfirmStopClickListener(LockPhoneWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LockController.getInstance().forceUnlock(LockPhoneWindow.getContext(window));
        LockPhoneWindow.consumeCancelChance(window);
        AppSettings.setForceCancelLockPhoneTimes(LockPhoneWindow.getRemainingCancels(window));
    }
}
