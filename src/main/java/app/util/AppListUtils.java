/*
 * Builds the list of apps that can be opened from the launcher, keeping only system apps or only
 * non-system apps. It asks the package manager for every activity that answers the launcher's main
 * intent, then wraps each match in an AppEntry with its label, package, activity class and icon.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.refresh.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {
    /**
     * Results follow the package manager's query order, and nothing is sorted or merged. A package
     * with two launcher activities gives two entries.
     */
    public static List<AppEntry> getLaunchableApps(Context context, boolean systemOnly) {
        List<AppEntry> appList = new ArrayList<>(); //用来存储获取的应用信息数据
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        // The check below keeps an entry only when its system status equals systemOnly. With true,
        // user-installed apps are dropped; with false, system apps are dropped.
        for (ResolveInfo resolveInfo : resolveInfos) {
            //判断是不是系统表用，然后赛选
            if (systemOnly && !isSystemApp(resolveInfo.activityInfo.applicationInfo.flags) ||
                    !systemOnly && isSystemApp(resolveInfo.activityInfo.applicationInfo.flags)) {
                continue;
            }
            String packageName = resolveInfo.activityInfo.packageName;
            String nameActivity = resolveInfo.activityInfo.name;
            // Icon and label are loaded per activity, so an activity with its own icon or label
            // shows that instead of the app's.
            Drawable activityIcon = resolveInfo.loadIcon(pm);
            String name = resolveInfo.loadLabel(pm).toString();
            appList.add(new AppEntry(name, packageName, nameActivity, activityIcon));
        }
        return appList;
    }

    /**
     * Either bit is enough, so a system app the user has updated still counts as a system app.
     */
    public static boolean isSystemApp(int flags) {
        if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
