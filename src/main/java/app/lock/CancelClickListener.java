/*
 * Dialog button handler whose click just dismisses the dialog it came from, leaving the lock
 * window and lock state unchanged.
 */
package app.lock;

import android.content.DialogInterface;

import com.valralix.tomato.lock.LockPhoneWindow;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final LockPhoneWindow window;

    public CancelClickListener(LockPhoneWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
