/*
 * Switches the main screen's bottom-navigation tabs by hiding the current fragment and showing the
 * chosen one in a single transaction. It reads and updates the current fragment through
 * MainActivity's static accessors.
 */
package app.action;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;

public class NavigationSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        switch (menuItem.getItemId()) {
            case R.id.navigation_lock:
                // Reselecting the visible tab breaks out early, and the transaction is still
                // committed below with no operations.
                if (MainActivity.getCurrentFragment(activity) == MainActivity.getLockPhoneFragment(activity)) {
                    break;
                }
                // The lock fragment is shown without an add, so it must already be in the
                // container.
                transaction.hide(MainActivity.getCurrentFragment(activity)).show(MainActivity.getLockPhoneFragment(activity));
                MainActivity.setCurrentFragment(activity, MainActivity.getLockPhoneFragment(activity));
                break;
            case R.id.navigation_timing:
                if (MainActivity.getCurrentFragment(activity) == MainActivity.getTaskFragment(activity)) {
                    break;
                }
                // The task and mine fragments are added to fragment_container lazily on first
                // selection, and only shown on later selections; adding an already-added fragment
                // again would fail.
                if (MainActivity.getTaskFragment(activity).isAdded()) {
                    transaction.hide(MainActivity.getCurrentFragment(activity));
                } else {
                    transaction.hide(MainActivity.getCurrentFragment(activity)).add(com.qvbian.zaijiansji.R.id.fragment_container, MainActivity.getTaskFragment(activity));
                }
                transaction.show(MainActivity.getTaskFragment(activity));
                MainActivity.setCurrentFragment(activity, MainActivity.getTaskFragment(activity));
                break;
            case R.id.navigation_mine:
                if (MainActivity.getCurrentFragment(activity) == MainActivity.getMineFragment(activity)) {
                    break;
                }
                if (MainActivity.getMineFragment(activity).isAdded()) {
                    transaction.hide(MainActivity.getCurrentFragment(activity));
                } else {
                    // Arguments are set only on the branch before the first add, because a
                    // fragment's arguments cannot be changed once its state has been saved.
                    Bundle bundle = new Bundle();
                    bundle.putString("updateText", "cc");
                    MainActivity.getMineFragment(activity).setArguments(bundle);
                    transaction.hide(MainActivity.getCurrentFragment(activity)).add(com.qvbian.zaijiansji.R.id.fragment_container, MainActivity.getMineFragment(activity));
                }
                transaction.show(MainActivity.getMineFragment(activity));
                MainActivity.setCurrentFragment(activity, MainActivity.getMineFragment(activity));
                break;
            default: break;
        }
        // Commits even when no case matched, for example an unknown item id.
        transaction.commit();

        // Returning true lets the navigation view mark the item as selected.
        return true;
    }
}
