/*
 * Leaves the splash screen by starting MainActivity and finishing the splash activity, so back
 * does not return to it.
 */
package app.action;

import android.content.Intent;

import com.valralix.tomato.MainActivity;
import com.valralix.tomato.SplashActivity;

public class LaunchMainTask implements Runnable {
    public final SplashActivity activity;

    public LaunchMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
