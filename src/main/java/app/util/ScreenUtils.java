/*
 * Reads screen size and orientation from the context's resources. The size getters choose
 * widthPixels or heightPixels depending on whether the current configuration is landscape.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // In landscape this returns widthPixels and getScreenHeight returns heightPixels; in
        // portrait each returns the other field.
        if (isLandscape(context)) {
            return dm.widthPixels;
        } else {
            return dm.heightPixels;
        }
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (isLandscape(context)) {
            return dm.heightPixels;
        } else {
            return dm.widthPixels;
        }
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isLandscape(Context context) {
        // Only an explicit landscape value counts. Portrait, square or undefined orientations all
        // return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
