/*
 * A debounced click handler that passes the tapped view to LockPhoneFragment.selectDiyTime as a
 * TextView.
 */
package app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralix.tomato.ui.main.LockPhoneFragment;
import com.valralix.tomato.ui.main.LockPhoneFragment_ViewBinding;

/**
 * Listener for the custom time tag.
 */
public class LockDiyTimeClickListener extends DebouncingOnClickListener {
    public final LockPhoneFragment_ViewBinding binding;
    public final LockPhoneFragment fragment;

    public LockDiyTimeClickListener(LockPhoneFragment_ViewBinding binding, LockPhoneFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Utils.castParam casts the View to TextView. If the view has another type it throws,
        // naming doClick and selectDiyTime, so this listener must be bound to a TextView.
        this.fragment.selectDiyTime(Utils.castParam(view, "doClick", 0, "selectDiyTime", 0, TextView.class));
    }
}
