/*
 * A dialog button handler whose only action is dismissing the dialog.
 */
package app.ui.main;

import android.content.DialogInterface;

import com.valralix.tomato.ui.main.LockPhoneFragment;

/**
 * Basic listener that only dismisses the dialog.
 */
public class LockPhoneDismissListener implements DialogInterface.OnClickListener {
    public final LockPhoneFragment fragment;

    public LockPhoneDismissListener(LockPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so every button using this listener behaves the same.
        dialog.dismiss();
    }
}
