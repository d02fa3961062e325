package app.lock;

import android.view.KeyEvent;
import android.view.View;

import com.valralix.tomato.lock.LockPhoneWindow;

/**
 * Turns Back into a forced unlock, but only while the window awaits its start. Otherwise the key is
 * passed on.
 */
public class BackKeyListener implements View.OnKeyListener {
    public final LockPhoneWindow window;

    public BackKeyListener(LockPhoneWindow window) {
        this.window = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && LockPhoneWindow.isAwaitingStart(window)) {
            LockController.getInstance().forceUnlock(LockPhoneWindow.getContext(window));
            return true;
        }
        return false;
    }
}
