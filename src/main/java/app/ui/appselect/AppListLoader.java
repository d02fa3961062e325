/*
 * Fills the app selection fragment's RecyclerView. It reads the TYPE_APP argument to choose system
 * apps, attaches a vertical LinearLayoutManager, and sets a new adapter built from
 * AppListUtils.getLaunchableApps.
 */
package app.ui.appselect;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppListUtils;

import com.valralix.tomato.ui.appselected.AppSelectedFragment;

/**
 * Runnable that fills the app list of AppSelectedFragment.
 */
public class AppListLoader implements Runnable {
    public final AppSelectedFragment fragment;

    public AppListLoader(AppSelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A missing TYPE_APP gives a null string, so equals returns false, as it does for any
        // value other than TYPE_APP_SYSTEM. getArguments() must not be null, or this line throws.
        boolean systemOnly = "TYPE_APP_SYSTEM".equals(fragment.getArguments().getString("TYPE_APP"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // run touches the fragment's views, so it must execute on the UI thread while the
        // fragment's view exists.
        fragment.appSelectedRecyclerView.setLayoutManager(layoutManager);
        fragment.appSelectedRecyclerView.setAdapter(new AppSelectedFragment.AppSelectedAdapter(
                fragment.getContext(),
                AppListUtils.getLaunchableApps(fragment.getContext(), systemOnly)
        ));
    }
}
