/*
 * The switch LogUtils checks before each log call; it always returns true.
 */
package app.util;

public class LogConfig {
    public static boolean isEnabled() {
        return true;
    }
}
