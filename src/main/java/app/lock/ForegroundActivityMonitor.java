/*
 * Tracks the foreground app and tells an ActivityChangeListener when it changes. From Android 5.0
 * the answer is the newest move-to-foreground usage event of the last four hours, which needs
 * usage-stats access; before that it is the top of the running task list. Each value reaching
 * ForegroundCheckConsumer runs checkForegroundActivity. The start and stop methods switch the
 * object built in startTimer by calling d and e on it.
 */
package app.lock;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.state.AppGlobals;
import app.util.LogUtils;
import app.permission.PermissionHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForegroundActivityMonitor {
    /**
     * When set, getTopActivityPackage logs each top activity class it reads.
     */
    public static boolean logEnabled;
    public c.d.a.f timer;
    /**
     * Last reported result; it is null at first and after stop, so the first check after a start
     * reports whatever it finds.
     */
    public String lastActivity = null;
    /**
     * Makes repeated start calls skip d while already started.
     */
    public boolean checking = false;

    public interface ActivityChangeListener {
        void onActivityChanged(ForegroundActivityMonitor monitor, String activity);
    }

    public ActivityChangeListener listener;

    public static String getForegroundActivity(Context context) {
        // Both branches turn a failed or empty lookup into an empty string; a non-empty result is
        // a package name.
        String activity = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long now = System.currentTimeMillis();
            // The window is 4 × 60 × 60 × 1000 = 14,400,000 ms back from now.
            activity = queryLastUsedActivity(context,
                    now - 4 * 60 * 60 * 1000,
                    now);
            if (TextUtils.isEmpty(activity)) {
                activity = "";
            }
        } else {
            activity = getTopActivityPackage(context);
        }
        return activity;
    }

    /**
     * Returns the package of the newest MOVE_TO_FOREGROUND event that has a class name, or null
     * when usage stats or permission are unavailable or no such event exists.
     */
    public static String queryLastUsedActivity(Context context, long ago, long now) {

        // check permission:
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;

        } else {
            if (!PermissionHelper.hasUsageStats(context))
                return null;
        }

        final UsageStatsManager usm = (UsageStatsManager) context.getApplicationContext()
                .getSystemService("usagestats");
        if (usm == null) {
            return null;
        }

        int eventCount = 0;
        String lastPkg = null;
        String lastActi = null;
        UsageEvents.Event event = new UsageEvents.Event();

        UsageEvents events = usm.queryEvents(ago, now);
        try {
            Field field = UsageEvents.class.getDeclaredField("mEventCount");
            field.setAccessible(true);
            field.get(events);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        long lastUsedTimeStamp = 0;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            eventCount++;
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                    && !TextUtils.isEmpty(event.getClassName())) {
                // Strict comparison keeps the first of several events with the same timestamp.
                if (lastUsedTimeStamp < event.getTimeStamp()) {
                    lastUsedTimeStamp = event.getTimeStamp();
                    lastPkg = event.getPackageName();
                    lastActi = event.getClassName();
                }
            }
        }

        // Only the package is returned; the class name just goes to the log.
        if (!TextUtils.isEmpty(lastPkg) && !TextUtils.isEmpty(lastActi)) {
            LogUtils.debug("ActivityMonitor", "getLastUsageEvent: pkg = " + lastPkg + " activity = " + lastActi);
            LogUtils.debug("ActivityMonitor", "getLastUsageEvent: event count = " + eventCount);
            return lastPkg;
        }

        return null;
    }

    public static void runCheck(ForegroundActivityMonitor monitor) {
        monitor.checkForegroundActivity();
    }

    public static c.d.a.f getTimer(ForegroundActivityMonitor monitor) {
        return monitor.timer;
    }

    /**
     * 5.0以下通过任务栈获取前台应用包名
     */
    public static String getTopActivityPackage(Context context) {
        String pkg;
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService("activity");
            // An empty task list or any other failure lands in the catch and yields an empty
            // string.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            ComponentName cn = task.topActivity;// 获取到栈顶Activity
            if (logEnabled)
                LogUtils.debug("ActivityMonitor", "getForegroundActivityPackageName_4x: " + cn.getClassName());
            pkg = cn.getPackageName();
            return pkg;
        } catch (Exception e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * startTimer runs here so timer is set before start or stop use it.
     */
    public ForegroundActivityMonitor(ActivityChangeListener listener) {
        this.listener = listener;
        startTimer();
    }

    public final void checkForegroundActivity() {
        String foregroundActivity = getForegroundActivity(AppGlobals.getContext());
        LogUtils.error("xxxx", "checkForegroundActivity : " + foregroundActivity);

        // An empty result still differs from a package name, so the listener is also called with
        // an empty string.
        if (foregroundActivity != null && !foregroundActivity.equals(lastActivity)) {
            lastActivity = foregroundActivity;
            if (listener != null) {
                listener.onActivityChanged(this, foregroundActivity);
            }
        }

    }

    public final void startTimer() {
        c.d.a.f.a_2 builder = c.d.a.f.a();
        builder.a(500);
        builder.b(Integer.MAX_VALUE);
        builder.a(TimeUnit.MILLISECONDS);
        // The consumer calls back into runCheck, so each value it receives triggers one foreground
        // check.
        builder.a(new ForegroundCheckConsumer(this));
        timer = builder.a();
    }

    public void start() {
        if (checking) {
            return;
        }
        checking = true;
        timer.d();
    }

    public void stop() {
        checking = false;
        lastActivity = null;
        timer.e();
    }

}
