/*
 * Reacts to call-state callbacks registered by PhoneStateReceiver. An idle state ends the call
 * pause by clearing LockState.callActive and, if a lock is still enabled, asking LockController to
 * resume it. Ringing and off-hook states are only logged.
 */
package app.lock;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.state.AppGlobals;

public final class CallStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String number) {
        super.onCallStateChanged(state, number);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.e("xxxx", "CALL_STATE_RINGING");
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                Log.e("xxxx", "CALL_STATE_IDLE");
                LockState.callActive = false;
                // A lock that was turned off during the call is not resumed.
                if (LockState.lockEnabled) {
                    LockController.getInstance().resumeLocking(AppGlobals.getContext());
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.e("xxxx", "CALL_STATE_OFFHOOK");
                break;
        }

    }
}
