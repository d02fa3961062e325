/*
 * A dialog button handler that launches the VIP unlock screen through VipUtils, then closes the
 * dialog.
 */
package app.ui.main;

import android.content.DialogInterface;

import app.unlock.VipUtils;

import com.valralix.tomato.ui.main.LockPhoneFragment;

/**
 * Listener that opens the VIP unlock flow.
 */
public class LockPhoneVipListener implements DialogInterface.OnClickListener {
    public final LockPhoneFragment fragment;

    public LockPhoneVipListener(LockPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the fragment's context, so the fragment must still be attached; getContext()
        // returns null once it is detached.
        VipUtils.startUnlockVip(fragment.getContext());
        dialog.dismiss();
    }
}
