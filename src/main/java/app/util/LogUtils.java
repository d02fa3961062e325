/*
 * Thin wrappers over the platform log that write only when LogConfig allows it.
 */
package app.util;

import android.util.Log;

public class LogUtils {

    /**
     * 向缓冲区打印纯字符串
     */
    public static int debug(String tag, String msg) {
        if (LogConfig.isEnabled()) {
            // Returns whatever Log.d returns, so callers can tell a real write from the 0 given
            // when logging is off.
            return Log.d(tag, msg);
        }

        return 0;
    }

    public static int error(String tag, String msg) {
        if (LogConfig.isEnabled()) {
            return Log.e(tag, msg);
        }

        return 0;
    }

}
