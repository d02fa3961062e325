/*
 * Runs a phone-lock session as a started Android service, driven by intents whose TYPE extra asks
 * it to prepare, start, restore, pause, resume, or end the lock normally or by force. A session
 * loads a Task or a saved Record into fields, shows a LockPhoneWindow overlay and holds a
 * foreground notification. It also posts LockTickTask every second, watches the foreground app
 * against a whitelist when one exists, and for clock-range tasks sets an exact alarm at the end
 * time. The countdown values are static fields, and the static accessors expose instance state to
 * the tasks in app.lock. Saving, finishing and deleting the record run as tasks through
 * ExecutorUtils.
 */
package com.valralix.tomato.lock;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.db.userrecord.Record;
import app.db.userrecord.Task;
import app.lock.DeleteTaskRecordTask;
import app.lock.FinishLockTask;
import app.lock.ForegroundActivityMonitor;
import app.lock.LockState;
import app.lock.LockTickTask;
import app.lock.SaveRecordTask;
import app.lock.DismissWindowTask;
import app.util.AsyncUtil;
import app.util.DateUtils;
import app.util.ExecutorUtils;
import app.util.LogUtils;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;

import java.util.Calendar;
import java.util.Date;

public class LockPhoneService extends Service implements ForegroundActivityMonitor.ActivityChangeListener {

    /**
     * True when the loaded Task is not common, or when a restored Record has a taskDesc; it picks
     * the window layout, the notification title and whether an end alarm is set.
     */
    public boolean timingTask = false;
    /**
     * Set by onLockPhoneReady so that the next start keeps the loaded task and the shown window
     * instead of resetting them; every session start clears it.
     */
    public boolean isReady = false;

    public boolean paused = false;

    /**
     * True from startLockSession until stopLockSession; it makes a second stopLockSession skip the
     * foreground teardown.
     */
    public boolean isForeground = false;
    public Task taskInfo;
    public Record taskRecord;

    public Object notificationBuilder;
    public LockPhoneWindow window;
    public ForegroundActivityMonitor appMonitor;

    /**
     * Static, so every instance and the tick task share one value, and it keeps its value between
     * sessions until resetState runs.
     */
    public static int minutesLeft = 0;//锁屏的分钟数

    public static int extraSeconds = 0;//额外的时间（秒，可为负数)

    public static int unlockCountdown = 5; //解锁倒计时

    public static int lockMinutes = 0; //锁屏时间

    //用于文字显示的变量
    public String minutesText;
    public String secondsText;

    public String taskName;

    public String startDate;
    public String startHourMinute;

    /**
     * A single Runnable instance, so cancelRefresh removes exactly the callback that postRefresh
     * posted.
     */
    public Runnable refreshTask = new LockTickTask(this);

    /**
     * Plain read: LockTickTask lowers the value once per tick through decrementUnlockCountdown.
     * After resetState it reads 5.
     */
    public static int getUnlockCountdown() {
        return unlockCountdown;
    }

    /**
     * Only resetState and restoreLockPhone set this value again, so repeated calls keep lowering
     * it past zero.
     */
    public static void decrementUnlockCountdown() {
        unlockCountdown--;
    }

    /**
     * These static accessors take the service as an argument and only read or write its fields,
     * with no extra logic.
     */
    public static Record getTaskRecord(LockPhoneService service) {
        return service.taskRecord;
    }

    public static void setTaskRecord(LockPhoneService service, Record taskRecord) {
        service.taskRecord = taskRecord;
    }

    public static Task getTaskInfo(LockPhoneService service) {
        return service.taskInfo;
    }

    public static void setTaskInfo(LockPhoneService service, Task taskInfo) {
        service.taskInfo = taskInfo;
    }

    public static String getStartDate(LockPhoneService service) {
        return service.startDate;
    }

    public static String getStartHourMinute(LockPhoneService service) {
        return service.startHourMinute;
    }

    public static String getMinutesText(LockPhoneService service) {
        return service.minutesText;
    }

    public static String getSecondsText(LockPhoneService service) {
        return service.secondsText;
    }

    public static LockPhoneWindow getWindow(LockPhoneService service) {
        return service.window;
    }

    public static boolean isTimingTask(LockPhoneService service) {
        return service.timingTask;
    }

    /**
     * These forwarders only call the matching instance method on the given service.
     */
    public static void dismissWindowFor(LockPhoneService service) {
        service.dismissWindow();
    }

    public static void finishLockPhoneFor(LockPhoneService service, boolean force) {
        service.finishLockPhone(force);
    }

    public static void updateTimeTextsFor(LockPhoneService service) {
        service.updateTimeTexts();
    }

    public static void updateNotificationFor(LockPhoneService service) {
        service.updateNotification();
    }

    public static void scheduleRefreshFor(LockPhoneService service) {
        service.postRefresh();
    }


    /**
     * Returning null means the service cannot be bound and works only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no command, so nothing runs; every path returns Service's default
        // start result.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing or unknown TYPE matches no branch and is ignored.
        String type = intent.getStringExtra("TYPE");
        if ("TYPE_LOCK_PHONE_READY".equals(type)) {
            onLockPhoneReady(intent); //准备锁屏，需要唤醒窗口
        } else if ("TYPE_LOCK_PHONE_START".equals(type)) {
            startLockPhone(intent); //锁屏开始，需要启动前台服务并开始计时
        } else if ("TYPE_LOCK_PHONE_RESTORE".equals(type)) {
            restoreLockPhone(intent); //恢复锁屏
        } else if ("TYPE_LOCK_PHONE_PAUSE".equals(type)) {
            pauseLock(); //暂停锁屏
        } else if ("TYPE_LOCK_PHONE_RESUME".equals(type)) {
            resumeLock(); //继续锁屏
        } else if ("TYPE_FORCE_UNLOCK_PHONE".equals(type)) {
            forceUnlock(); //强制解锁
        } else if ("TYPE_UNLOCK_PHONE".equals(type)) {
            onUnlockAlarm(); //解锁
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /*
     * 加载任务信息
     * */
    public final void loadTaskInfo(Intent intent) {
        // resetState has just set minutesLeft to 0, so a task with a positive durationInMin sets
        // the length; otherwise the lockPhoneTime extra is used, defaulting to 2. Example: with a
        // duration of 0 and no extra, the lock lasts 2 minutes.
        taskInfo = intent.getParcelableExtra("lockPhoneTaskInfo");
        if (taskInfo != null) {
            minutesLeft = taskInfo.durationInMin;
            taskName = taskInfo.name;
            timingTask = !taskInfo.isCommon();
        }
        if (minutesLeft <= 0) {
            minutesLeft = intent.getIntExtra("lockPhoneTime", 2);
        }
        // lockMinutes keeps the length the lock began with, while minutesLeft is the live value.
        lockMinutes = minutesLeft;
        updateTimeTexts();
    }

    /*
     *开始锁屏，需要唤醒窗口
     * */
    public final void onLockPhoneReady(Intent intent) {
        // Only this path shows the window with isFirstStart true; no foreground notification, tick
        // or alarm starts until TYPE_LOCK_PHONE_START arrives.
        resetState();
        loadTaskInfo(intent);
        showLockWindow(true);
        isReady = true;
    }

    //显示锁屏窗口
    public final void showLockWindow(final boolean isFirstStart) {
        // Clock-range tasks show start and end times, and the others show the mm:ss texts, so
        // updateTimeTexts must have run before a call to this method.
        if (timingTask) {
            String startTime = null;
            String endTime = null;
            if (taskInfo != null) {
                startTime = taskInfo.getStartTime();
                endTime = taskInfo.getEndTime();
            } else if (taskRecord != null) {
                // taskDesc is read as "HH:mm-HH:mm", and spaces around the dash are trimmed.
                String times[] = taskRecord.taskDesc.split("-");
                startTime = times[0].trim();
                endTime = times[1].trim();
            }
            // Each call builds a new window object and replaces the field, which passes along the
            // current unlockCountdown.
            window = new LockPhoneWindow(this, taskName, startTime, endTime, unlockCountdown, isFirstStart);
        } else {
            window = new LockPhoneWindow(this, minutesText, secondsText, unlockCountdown, taskName, isFirstStart);
        }
        window.show();
    }

    /**
     * Computes the seconds from now to the range's end clock time and schedules a
     * TYPE_UNLOCK_PHONE start intent for that moment, which reaches onUnlockAlarm.
     */
    public final void startTimingAlarm(Context context, int startHour, int endHour, int startMin, int endMin) {
        LogUtils.error("xxxx", "startTimingAlarm : " + DateUtils.currentTime());
        long nowMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // An end earlier than the start means the range crosses midnight. Example: for 21:30-07:15
        // at 22:00, the end moves to 07:15:00 tomorrow, 33,300 seconds away; at 01:00 it stays today.
        int nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if ((startHour > endHour || (startHour == endHour && startMin > endMin)) && nowMinutes >= startHour * 60 + startMin) {
            calendar.add(Calendar.DATE, 1);    //时间段跨天，结束时间在第二天
        }
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMin);
        calendar.set(Calendar.SECOND, 0);
        long endTimeMillis = calendar.getTimeInMillis();
        // Milliseconds are truncated. For a range that does not wrap and whose end has already
        // passed today, for example 08:00-10:00 at 11:00, the value is negative.
        int duration =  (int) ((endTimeMillis - nowMillis) / 1000);// 距离结束的秒数
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.setTime(new Date());
        // The alarm time is a second clock read plus the duration, so it lands on the end time
        // give or take the dropped milliseconds and the time between the two reads.
        alarmTime.add(Calendar.SECOND, duration);
        Intent unlockIntent = new Intent();
        unlockIntent.setClass(context, LockPhoneService.class);
        unlockIntent.putExtra("TYPE", "TYPE_UNLOCK_PHONE");
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending unlock intent for
        // this service.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                unlockIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time even while the device sleeps.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
    }

    public void cancelTimingAlarm() {
        // Only clock-range tasks set an alarm. The intent matches the one from startTimingAlarm on
        // target class and request code, and extras do not take part in PendingIntent matching.
        if(!timingTask)return;
        LogUtils.error("xxxx", "cancelTimingAlarm: " + DateUtils.currentTime());
        Intent unlockIntent = new Intent();
        unlockIntent.setClass(this, LockPhoneService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                unlockIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    /*
     *恢复锁屏，需要更新上次记录的锁屏信息，同时启动前台服务并开始计时，锁屏窗口不需要唤醒
     * */
    public final void restoreLockPhone(Intent intent) {
        resetState();
        unlockCountdown = 0; //恢复锁屏，第一次无需解锁提示
        taskRecord = intent.getParcelableExtra("lockPhoneTaskRecordInfo");
        // Without a record the service stays in its reset state and nothing is shown.
        if (taskRecord == null) return;
        // A record with a taskDesc was a clock-range task, and showLockWindow and startLockSession
        // later parse its range from taskDesc.
        timingTask = !TextUtils.isEmpty(taskRecord.taskDesc);
        // startDate is split as year-month-day and startTime as hour:minute. Calendar months start
        // at 0, hence the -1. Seconds and milliseconds keep the current clock values.
        String dateParts[] = taskRecord.startDate.split("-");

        String timeParts[] = taskRecord.startTime.split(":");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(dateParts[0]),
                Integer.valueOf(dateParts[1]) - 1,
                Integer.valueOf(dateParts[2]),
                Integer.valueOf(timeParts[0]),
                Integer.valueOf(timeParts[1]));
        calendar.add(Calendar.MINUTE, taskRecord.taskDuration);
        long finishTimeMills = calendar.getTimeInMillis();
        long nowTimeMills = Calendar.getInstance().getTimeInMillis();

        // This keeps whole minutes only. Example: a 10:00 start with taskDuration 25, restored at
        // 10:12:30, gives a finish of 10:25:30 because the seconds come from the current clock.
        // The gap is 13 minutes less the milliseconds between the two clock reads, so it usually
        // truncates to 12. At or after the finish the result is 0 or less and the method returns.
        minutesLeft = (int) ((finishTimeMills - nowTimeMills) / (1000 * 60));

        if (minutesLeft <= 0) return;

        taskName = taskRecord.taskName;
        lockMinutes = minutesLeft;
        updateTimeTexts();
        // The window shows without the first-start mode, and the session starts at once; unlike
        // startLockPhone, no start record is saved here.
        showLockWindow(false);
        isReady = false;
        startLockSession();
        // These fields are set to the moment of the restore, not to the record's original start.
        startDate = DateUtils.today();
        startHourMinute = DateUtils.currentHourMinute();
    }


    public final void startLockPhone(Intent intent) {
        if (!isReady) {// isReady 为false 说明需要初始化
            resetState();
            loadTaskInfo(intent);
            showLockWindow(false);
        }
        isReady = false;
        startLockSession();
        startDate = DateUtils.today();
        startHourMinute = DateUtils.currentHourMinute();
        // startDate and startHourMinute are assigned before saveStartRecord queues SaveRecordTask
        // with this service.
        saveStartRecord();
        // This flag is set only once the session is running, and finishLockPhone clears it.
        LockState.lockEnabled = true;
    }

    public final void saveStartRecord() {
        ExecutorUtils.execute(new SaveRecordTask(this));
    }
    public final void onUnlockAlarm() {
        finishLockPhone(false);
    }

    public final void forceUnlock() {
        // A forced unlock skips FinishLockTask and queues DeleteTaskRecordTask instead.
        finishLockPhone(true);
        ExecutorUtils.execute(new DeleteTaskRecordTask(this));
    }

    //锁屏结束，撤掉所有状态
    public final void finishLockPhone(boolean force) {
        LogUtils.error("xxxx", "lockPhoneFinish");
        // A normal finish closes the record through FinishLockTask on the executor and hides the
        // window with DismissWindowTask 500 ms later. A forced finish hides it directly.
        if (!force) {
            finishRecord();
            AsyncUtil.postDelayed(new DismissWindowTask(this), 500L);
        } else {
            dismissWindow();
        }
        // The window is handled before the session stops; stopLockSession returns early if no
        // session is in the foreground.
        stopLockSession();
        // The main activity opens on both normal and forced finishes.
        launchMainActivity();
        LockState.lockEnabled = false;
    }

    /*
     * 关闭锁屏视图
     * */
    public final void dismissWindow() {
        // The window is null before the first showLockWindow call; hide runs only while the
        // overlay is showing.
        if (window != null && window.isOverlayShown()) {
            window.hide();
        }
    }

    public final void finishRecord() {
        ExecutorUtils.execute(new FinishLockTask(this));
    }

    //创建通知渠道
    @TargetApi(Build.VERSION_CODES.O)
    public final void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_MIN, together with no sound, lights or vibration, keeps the ongoing
        // notification quiet.
        NotificationChannel notificationChannel = new NotificationChannel("lock_phone_service", "\u9501\u5b9a\u624b\u673a", NotificationManager.IMPORTANCE_MIN);
        notificationChannel.setSound(null, null);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public final String buildNotificationTitle() {
        String title = null;
        // The end time shows only when a Task is loaded, so a restored clock-range record, where
        // taskInfo is null, falls back to mm:ss. Example: "07" and "05" give the title string
        // followed by " 07:05".
        if (timingTask && taskInfo != null) {
            title = getString(R.string.t_foreground_service_title2) + " " + taskInfo.getEndTime();
        } else {
            title = getString(R.string.t_foreground_service_title) + " " + minutesText + ":" + secondsText;
        }
        return title;
    }

    public final void startForegroundNotification() {
        final Intent mainIntent = new Intent();
        // The content intent targets a class named by the package name plus
        // ".activity.MainActivity".
        mainIntent.setClassName(getPackageName(), getPackageName() + ".activity.MainActivity");
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // notificationBuilder holds a NotificationCompat.Builder on API 26+ and a Notification.Builder
        // below that. updateNotification casts on the same check, so both places must change
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            notificationBuilder = new NotificationCompat.Builder(this, "lock_phone_service")
                    .setContentTitle(buildNotificationTitle())
                    .setContentText(getString(R.string.t_foreground_service_desc))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.fp_icon)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = new Notification.Builder(this)
                    .setContentTitle(buildNotificationTitle())
                    .setContentText(getString(R.string.t_foreground_service_desc))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.fp_icon)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);
        }
        Notification systemNotice = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemNotice = ((NotificationCompat.Builder) notificationBuilder).build();
        } else {
            systemNotice = ((Notification.Builder) notificationBuilder).getNotification();
        }
        // updateNotification reuses id 1234, so its notify calls replace this foreground
        // notification.
        startForeground(1234, systemNotice);
    }

    public final void updateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This reuses the builder kept by startForegroundNotification, so that method must
            // have run first; only the title changes.
            notice = ((NotificationCompat.Builder) notificationBuilder)
                    .setContentTitle(buildNotificationTitle())
                    .getNotification();
        } else {
            notice = ((Notification.Builder) notificationBuilder)
                    .setContentTitle(buildNotificationTitle())
                    .getNotification();
        }
        notificationManager.notify(1234, notice);
    }

    /*
     * 生成分钟和秒的显示文字，不足两位补0
     * */
    public final void updateTimeTexts() {
        // Example: 7 gives "07" and 12 gives "12".
        minutesText = minutesLeft >= 10 ? ("" + minutesLeft) : ("0" + minutesLeft);
        secondsText = extraSeconds >= 10 ? ("" + extraSeconds) : ("0" + extraSeconds);
    }


    /*
     * 1秒后执行刷新任务
     * */
    public final void postRefresh() {
        // postDelayed runs only once, so the tick repeats only when something posts it again, for
        // example through scheduleRefreshFor.
        AsyncUtil.postDelayed(refreshTask, 1000L);
    }

    /*
     * 锁屏结束或强制结束后打开主界面
     * */
    public final void launchMainActivity() {
        try {
            Intent activityIntent = new Intent(this, MainActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK; a failed send,
            // such as a cancelled PendingIntent, is printed and ignored.
            PendingIntent.getActivity(this, 0, activityIntent, 0).send();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 开始锁屏的时候调用
     * */
    public final void startLockSession() {

        startForegroundNotification();
        postRefresh();

        // The monitor exists only while a whitelist exists, and stopLockSession checks
        // hasWhiteList again before stopping it.
        if(LockState.hasWhiteList()){
            appMonitor = new ForegroundActivityMonitor(this);
            appMonitor.start();
        }

        if (timingTask) {
            int startHour = 0;
            int endHour = 0;
            int startMin = 0;
            int endMin = 0;
            if (taskInfo != null) {
                startHour = taskInfo.startHour;
                endHour = taskInfo.endHour;
                startMin = taskInfo.startMin;
                endMin = taskInfo.endMin;
            } else if (taskRecord != null) {
                // Example: the taskDesc "21:30 - 07:15" parses to start 21:30 and end 07:15.
                String times[] = taskRecord.taskDesc.split("-");
                String tempTimes[] = times[0].trim().split(":");
                startHour = Integer.valueOf(tempTimes[0]);
                startMin = Integer.valueOf(tempTimes[1]);
                tempTimes = times[1].trim().split(":");
                endHour = Integer.valueOf(tempTimes[0]);
                endMin = Integer.valueOf(tempTimes[1]);
            }
            // With neither a Task nor a Record, all four values stay 0.
            startTimingAlarm(this, startHour, endHour, startMin, endMin);
        }
        isForeground = true;
    }


    /*
     * 结束锁屏的时候调用
     * */
    public final void stopLockSession() {
        if (!isForeground) return;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        cancelRefresh();
        if(LockState.hasWhiteList()){
            appMonitor.stop();
        }
        if (timingTask) {
            cancelTimingAlarm();
        }
        isForeground = false;
    }

    public final void pauseLock() {
        // Pause only hides the window; the tick, the notification and the end alarm keep running.
        dismissWindow();
    }

    /*
     * TYPE_LOCK_PHONE_RESUME  --- 开启锁屏
     * */
    public final void resumeLock() {
        // A lock whose time has run out, at 0 minutes with negative extra seconds, is not shown
        // again.
        if (minutesLeft == 0 && extraSeconds < 0) return;
        // If the overlay is already showing, no second window is built.
        if(window.isOverlayShown())return;
        showLockWindow(false);
    }

    /*
     * 取消刷新
     * */
    public final void cancelRefresh() {
        AsyncUtil.removeCallbacks(refreshTask);
    }

    /*
     * 重置状态
     * */
    public final void resetState() {
        // This clears the task and countdown state but leaves the window, notification builder,
        // monitor, lockMinutes and the time texts as they are.
        taskName = null;
        timingTask = false;
        isReady = false;
        paused = false;
        minutesLeft = 0;
        extraSeconds = 0;
        unlockCountdown = 5;
        taskInfo = null;
        taskRecord = null;
    }

    @Override
    public void onActivityChanged(ForegroundActivityMonitor monitor, String packageName) {
        // During an active call nothing is re-locked, an empty package name is ignored, and any
        // other app not on the whitelist brings the lock window back through resumeLock.
        if (LockState.callActive) {
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (!LockState.getWhiteListPackages().contains(packageName)) {
            resumeLock(); //继续锁屏
        }

    }
}
