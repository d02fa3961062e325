/*
 * Runs background tasks on one shared thread pool, created the first time a task is submitted.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {

    public static ExecutorService executor = null;

    public static void execute(Runnable task) {
        // A cached pool makes new threads as needed and reuses idle ones. Assigning executor
        // before the first call makes every task use that service instead.
        if (executor == null) executor = Executors.newCachedThreadPool();
        executor.execute(task);
    }
}
