/*
 * Answers whether the app holds its runtime permissions, its overlay permission and usage access,
 * and opens the matching system or vendor settings screens. Overlay checks branch on the device
 * maker first and then on the API level. On vivo devices the answer comes from the in-memory
 * override and a stored prompt counter instead of the system. Vendor screens are started by
 * explicit component or by launch intent, each guarded so that a missing activity only returns
 * false or does nothing.
 */
package app.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import app.settings.AppSettings;
import app.util.RomUtils;

public class PermissionHelper {
    /**
     * The set checked by hasAllPermissions and isPermanentlyDenied.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Read only for vivo devices, in hasOverlayPermission.
     */
    public static boolean overrideGranted = false;

    public static void incrementPromptCount() {
        int count = AppSettings.getVivoAlertWindowPermissionCount();
        // Caps the stored count at 3: a count of 2 becomes 3, and 3 stays 3. Reaching 3 makes
        // hasOverlayPermission return true on vivo.
        if (count < 3) {
            count += 1;
            AppSettings.setVivoAlertWindowPermissionCount(count);
        }
    }

    public static void setOverrideGranted(boolean granted) {
        overrideGranted = granted;
    }

    /**
     * True when no listed permission would show a rationale. A granted or never-requested
     * permission also makes shouldShowRequestPermissionRationale return false, so such a
     * permission does not block a true result.
     */
    public static boolean isPermanentlyDenied(Activity activity) {
        for (String permission : PermissionHelper.PERMISSIONS) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (showRationale) {
                return false;
            }
        }
        return true;
    }

    /**
     * Below Lollipop this is always true. Otherwise the app-op mode must equal 0, so the error
     * code 2 and the no-op code 3 both mean no access.
     */
    public static boolean hasUsageStats(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsPermission.checkPermissionOp(context, Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            return AppOpsPermission.checkPermissionOp(context, Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @SuppressLint("InlinedApi")
    public static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_ALL also counts activities not marked as default; the result is true when at least
        // one activity matches.
        int flags = PackageManager.MATCH_ALL;
        List list = context.getPackageManager().queryIntentActivities(intent, flags);
        return list.size() > 0;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean startComponent(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Resolving first means a component absent on this device is never started; any
            // exception is printed and reported as false.
            if (isIntentResolvable(context, intent)) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void launchPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        // This is null when the package is not installed or has no launcher entry, and then
        // nothing happens.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开系统悬浮窗权限设置页面
     */
    public static void openPermissionSettings(Activity activity) {
        // The vivo check comes before the API check, so vivo devices go to the vendor app on every
        // release.
        if (RomUtils.isVivo()) {
            // 如果是vivo的手机，则跳手机管家
            launchPackage(activity, "com.iqoo.secure");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                // The result comes back to the activity's onActivityResult with request code 111.
                activity.startActivityForResult(intent, 111);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (RomUtils.isHuawei()) {
                // Returning when the specific screen starts means the package is launched only as
                // a fallback.
                if (startComponent(activity, "com.huawei.systemmanager",
                        "com.huawei.notificationmanager.ui.NotificationManagmentActivity")) {
                    return;
                }
                launchPackage(activity, "com.huawei.systemmanager");
            } else if (RomUtils.isOppo()) {
                if (startComponent(activity, "com.coloros.safecenter",
                        "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")) {
                    return;
                }
                launchPackage(activity, "com.coloros.safecenter");
            } else {
                AppOpsPermission.startPermissionSettings(activity);
            }
        }
    }

    public static boolean hasAllPermissions(Context context) {
        for (String permission : PermissionHelper.PERMISSIONS) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllRequired(Context context) {
        // The overlay check runs first and short-circuits the runtime permission checks.
        return hasOverlayPermission(context) && hasAllPermissions(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        // Example: after three incrementPromptCount calls the count is 3, so this returns true
        // without asking the system.
        if (RomUtils.isVivo()) {
            return overrideGranted || AppSettings.getVivoAlertWindowPermissionCount() >= 3;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return AppOpsPermission.checkPermissionOp(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 打开使用情况访问权限设置页面
     */
    public static void openUsageAccessSettings(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // MATCH_DEFAULT_ONLY limits matches to activities that accept the default category; when
        // none match, nothing is started.
        List list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            // NEW_TASK lets a context that is not an activity start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
