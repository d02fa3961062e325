/*
 * Click handler created by the lock window's generated view binding that forwards a click to the
 * window's cancelOrStart. Butter Knife's DebouncingOnClickListener calls doClick and drops rapid
 * repeat clicks before they reach it.
 */
package app.lock;

import android.view.View;

import com.valralix.tomato.lock.LockPhoneWindow;
import com.valralix.tomato.lock.LockPhoneWindow_ViewBinding;

public class CancelOrStartClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final LockPhoneWindow_ViewBinding binding;
    public final LockPhoneWindow window;

    public CancelOrStartClickListener(LockPhoneWindow_ViewBinding binding, LockPhoneWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        window.cancelOrStart();
    }
}
