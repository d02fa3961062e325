package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one Handler on the main looper.
 */
public class AsyncUtil {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Always posts, so the task runs after the current work on the main thread, such as a layout
     * being inflated.
     */
    public static void run(Runnable task) {
        handler.post(task);
    }
}
