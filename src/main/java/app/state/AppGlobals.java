/*
 * Holds process-wide state shared through static fields.
 */
package app.state;

import android.content.Context;
import android.os.Environment;

public class AppGlobals {
    public static Context context;
    /**
     * Built once when the class loads, from the external storage root plus "/Lock_Phone/".
     */
    public static final String lockDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Lock_Phone/";

    public static boolean isLockActive = false;

    public static boolean isTimingPaused = false;

    /**
     * Returns null until setContext has been called.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppGlobals.context = context;
    }
}
