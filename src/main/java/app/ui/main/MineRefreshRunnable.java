/*
 * A Runnable that asks MineFragment to reload its statistics through the static reloadStatistics
 * entry point.
 */
package app.ui.main;

import com.valralix.tomato.ui.main.MineFragment;

/**
 * Runnable that refreshes the statistics of MineFragment.
 */
public class MineRefreshRunnable implements Runnable {
    public final MineFragment fragment;

    public MineRefreshRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The reload is routed through a static method that takes the fragment as its argument.
        MineFragment.reloadStatistics(fragment);
    }
}
