/*
 * Vendor checks that test whether Build.MANUFACTURER contains a fixed name.
 */
package app.util;

import android.os.Build;

public class RomUtils {

    public static boolean isHuawei() {
        // This check is case-sensitive; the two below lowercase the manufacturer first.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }
}
