/*
 * Shows a long toast saying the current version is the latest. Being a Runnable, it can be posted
 * to the main thread.
 */
package app.ui.main;

import android.widget.Toast;

import com.valralix.tomato.ui.main.MineFragment;

/**
 * Runnable notifying that current version is the latest.
 */
public class MineNoUpdateRunnable implements Runnable {
    public final MineFragment fragment;

    public MineNoUpdateRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // fragment.getContext() is null once the fragment is detached.
        Toast.makeText(fragment.getContext(), "当前已是最新版本", Toast.LENGTH_LONG).show();
    }
}
