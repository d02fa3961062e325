/*
 * Copies a row's checkbox state into the shared white list held by LockState. On each click, a
 * checked box adds the entry's path and an unchecked box removes it.
 */
package app.ui.appselect;

import android.view.View;

import app.refresh.AppEntry;
import app.lock.LockState;

import com.valralix.tomato.ui.appselected.AppSelectedFragment;

/**
 * Click listener used to toggle application selection inside AppSelectedFragment.
 */
public class AppCheckListener implements View.OnClickListener {
    public final AppSelectedFragment.AppSelectedAdapter adapter;
    public final AppSelectedFragment.AppViewHolder holder;
    public final AppEntry appItem;

    public AppCheckListener(AppSelectedFragment.AppSelectedAdapter adapter,
                            AppSelectedFragment.AppViewHolder holder,
                            AppEntry appItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.appItem = appItem;
    }

    @Override
    public void onClick(View view) {
        // The branch depends only on the checkbox state at click time, not on whether the path is
        // already listed. Two clicks seen with the same state repeat the same add or remove.
        if (holder.checkBox.isChecked()) {
            LockState.getWhiteListEntries().add(appItem.path());
        } else {
            LockState.getWhiteListEntries().remove(appItem.path());
        }
    }
}
