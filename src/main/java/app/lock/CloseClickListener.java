/*
 * Debounced click handler, attached through the lock window's generated view binding, whose
 * doClick closes the lock window by calling close on it.
 */
package app.lock;

import android.view.View;

import com.valralix.tomato.lock.LockPhoneWindow;
import com.valralix.tomato.lock.LockPhoneWindow_ViewBinding;

public class CloseClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final LockPhoneWindow_ViewBinding binding;
    public final LockPhoneWindow window;

    public CloseClickListener(LockPhoneWindow_ViewBinding binding, LockPhoneWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        window.close();
    }
}
