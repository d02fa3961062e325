/*
 * Debounced click handler, set up through the lock window's generated view binding, whose doClick
 * has the window show its whitelisted-app dialog via showWhiteAppListDialog.
 */
package app.lock;

import android.view.View;

import com.valralix.tomato.lock.LockPhoneWindow;
import com.valralix.tomato.lock.LockPhoneWindow_ViewBinding;

public class WhiteAppListClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final LockPhoneWindow_ViewBinding binding;
    public final LockPhoneWindow window;

    public WhiteAppListClickListener(LockPhoneWindow_ViewBinding binding, LockPhoneWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        window.showWhiteAppListDialog();
    }
}
