/*
 * A debounced click handler for the lock screen's unlock button. Repeat taps arriving before the
 * debounce resets are dropped.
 */
package app.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.ui.main.LockPhoneFragment;
import com.valralix.tomato.ui.main.LockPhoneFragment_ViewBinding;

/**
 * Unlock button click listener for LockPhoneFragment.
 */
public class LockPhoneUnlockClickListener extends DebouncingOnClickListener {
    public final LockPhoneFragment_ViewBinding binding;
    public final LockPhoneFragment fragment;

    public LockPhoneUnlockClickListener(LockPhoneFragment_ViewBinding binding, LockPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view is not used; the unlock logic lives entirely in LockPhoneFragment.unlock.
        this.fragment.unlock();
    }
}
