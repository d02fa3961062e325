/*
 * Reads device identity from the platform's Build fields: the SDK level, the model and the
 * manufacturer. It then matches the manufacturer or model against fixed vendor names, ignoring
 * case. Each vendor check returns false instead of throwing if reading or comparing the string
 * fails.
 */
package app.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * When true, getModel prefixes "HIM_" to the model, and isVivo sees that prefixed value too.
     */
    public static boolean himEnabled = false;

    public static int getSdkInt() {
        int iSdkVer = 7;
        try {
            // Build.VERSION.SDK is the string form of the API level. If it cannot be parsed, the
            // method returns 7.
            iSdkVer = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iSdkVer;
    }

    public static String getModel() {
        return himEnabled ? ("HIM_" + Build.MODEL) : Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isXiaomi() {
        try {
            return getManufacturer().equalsIgnoreCase("xiaomi");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMeizu() {
        try {
            return getManufacturer().equalsIgnoreCase("meizu");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVivo() {
        boolean isVivo = false;
        try {
            // Matches if either the model or the manufacturer contains the literal in lowercase.
            // Any exception leaves the result false.
            isVivo = getModel().toLowerCase().contains("vivo") ||
                    getManufacturer().toLowerCase().contains("vivo");
        } catch (Exception e) {
        }
        return isVivo;
    }
}
