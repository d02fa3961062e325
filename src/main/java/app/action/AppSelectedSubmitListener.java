/*
 * Bound by the white-list page's view binding, this listener sends each accepted click to
 * AppSelectedActivity.submitAppWhiteList().
 */
package app.action;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valralix.tomato.AppSelectedActivity;
import com.valralix.tomato.AppSelectedActivity_ViewBinding;

/**
 * Click listener of the white-list page; the action lives in AppSelectedActivity.submitAppWhiteList().
 */
public class AppSelectedSubmitListener extends DebouncingOnClickListener {
    public final AppSelectedActivity_ViewBinding binding;
    public final AppSelectedActivity activity;

    public AppSelectedSubmitListener(AppSelectedActivity_ViewBinding binding, AppSelectedActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class drops a click arriving before the previous one was handled, so a double
        // tap does not submit twice.
        activity.submitAppWhiteList();
    }
}
