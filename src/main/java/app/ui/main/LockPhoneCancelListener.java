/*
 * A dialog button handler that closes the dialog and changes nothing else.
 */
package app.ui.main;

import android.content.DialogInterface;

import com.valralix.tomato.ui.main.LockPhoneFragment;

/**
 * Dialog listener that only dismisses the dialog.
 */
public class LockPhoneCancelListener implements DialogInterface.OnClickListener {
    public final LockPhoneFragment fragment;

    public LockPhoneCancelListener(LockPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button this is attached to only closes the dialog.
        dialog.dismiss();
    }
}
