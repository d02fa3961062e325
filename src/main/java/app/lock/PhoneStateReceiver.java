/*
 * Pauses an enabled lock when a phone-state broadcast arrives. It registers the shared
 * CallStateListener for call-state changes, marks a call active, asks LockController to pause and
 * shows a toast. Broadcasts with other actions, or any that arrive while no lock is enabled, are
 * ignored.
 */
package app.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class PhoneStateReceiver extends BroadcastReceiver {

    public final static PhoneStateListener callStateListener = new CallStateListener();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                || !LockState.lockEnabled) {
            return;
        }

        TelephonyManager tm = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        LockState.callActive = true;

        LockController.getInstance().pauseLocking(context);
        Toast.makeText(context, "有来电，暂停手机锁定", Toast.LENGTH_LONG).show();
    }
}
