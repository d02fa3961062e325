/*
 * Dialog button handler that force-unlocks through LockController; unlike ConfirmStopClickListener
 * it neither dismisses the dialog nor spends a cancel chance.
 */
package app.lock;

import android.content.DialogInterface;

import com.valralix.tomato.lock.LockPhoneWindow;

public class StopLockClickListener implements DialogInterface.OnClickListener {
    public final LockPhoneWindow window;

    public StopLockClickListener(LockPhoneWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LockController.getInstance().forceUnlock(LockPhoneWindow.getContext(window));
    }
}
