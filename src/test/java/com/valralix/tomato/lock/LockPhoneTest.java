/*
 * Runs whole locks from the lock tab through LockController, LockPhoneService and its overlay
 * window. Each test starts from a fresh install with overlay and runtime permissions granted, then
 * picks a time and presses start. Robolectric only records the service start, so the service is
 * run by hand on the recorded intent. Time moves by idling the main looper one second at a time.
 * Each later command from LockController (force unlock, pause, resume) is checked for its type and
 * then handed to the running service with deliver. The tests cover a full two-minute lock, the
 * cancel countdown, early and late cancels, a phone call and a white-listed app.
 */
package com.valralix.tomato.lock;

import static com.valralix.tomato.lock.LockTestSupport.app;
import static com.valralix.tomato.lock.LockTestSupport.click;
import static com.valralix.tomato.lock.LockTestSupport.clickDialogButton;
import static com.valralix.tomato.lock.LockTestSupport.deliver;
import static com.valralix.tomato.lock.LockTestSupport.freshInstall;
import static com.valralix.tomato.lock.LockTestSupport.grantAll;
import static com.valralix.tomato.lock.LockTestSupport.latestDialog;
import static com.valralix.tomato.lock.LockTestSupport.lockTab;
import static com.valralix.tomato.lock.LockTestSupport.mainActivity;
import static com.valralix.tomato.lock.LockTestSupport.nextServiceCommand;
import static com.valralix.tomato.lock.LockTestSupport.onDb;
import static com.valralix.tomato.lock.LockTestSupport.runService;
import static com.valralix.tomato.lock.LockTestSupport.startLock;
import static com.valralix.tomato.lock.LockTestSupport.waitFor;
import static com.valralix.tomato.lock.LockTestSupport.windowShown;
import static com.valralix.tomato.lock.LockTestSupport.windowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.view.dialog.WhiteListAppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import app.db.userrecord.SettingsRecord;
import app.db.userrecord.Task;
import app.lock.LockController;
import app.lock.LockState;
import app.settings.AppSettings;
import app.state.LockRecordHolder;
import app.util.AsyncUtil;
import app.util.DateUtils;

/** A lock from the lock tab through LockController, LockPhoneService and its window. */
@RunWith(RobolectricTestRunner.class)
public class LockPhoneTest {

    /**
     * freshInstall clears statics and preferences and turns overlays off. grantAll then allows
     * overlays and grants the runtime permissions, so no test here meets the permission dialog.
     */
    @Before
    public void setUp() {
        freshInstall();
        grantAll();
    }

    /**
     * One tick per second: each tick posts the next one second after it ran, and the window's
     * frames move the clock on a little, so the seconds are idled one at a time.
     */
    private static void seconds(int n) {
        // Example: seconds(3) idles one second three times, so three ticks run in turn rather than
        // being skipped in one long idle.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * The cancel button shows a count in brackets while cancelling is free, then a different label
     * once the count runs out.
     */
    private static String cancelText(LockPhoneService service) {
        return ((Button) windowView(service, R.id.cancel_lock_phone_btn)).getText().toString();
    }

    private static String countDown(LockPhoneService service) {
        return ((TextView) windowView(service, R.id.lock_phone_count_down)).getText().toString();
    }

    /**
     * Counts unfinished records. The read goes through onDb because Room refuses the main thread.
     */
    private static int openRecords() {
        return onDb(() -> TomatoDatabase.getInstance().getRecordDao().getUnfinished().size());
    }

    private static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString();
    }

    /**
     * A two-minute lock shows 02:00, a slogan from the window's pool, a foreground notification
     * with the time left, and one open record. It runs down to 00:00, is still shown on that tick,
     * and ends two ticks later.
     */
    @Test
    public void lockRunsToTheEndAndIsCounted() {
        MainActivity activity = mainActivity().get();
        LockPhoneService service = startLock(activity, R.id.lock_phone_time_2min);

        assertTrue(windowShown(service));
        assertEquals("02:00", countDown(service));
        String slogan = ((TextView) windowView(service, R.id.lock_phone_slogen_tv)).getText().toString();
        assertTrue(Arrays.asList(LockPhoneWindow.sloganPool).contains(slogan));
        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals("锁机中，剩余 02:00", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Starting the lock has already inserted exactly one unfinished record, and
        // LockState.lockEnabled is on.
        assertEquals(1, openRecords());
        assertTrue(LockState.lockEnabled);

        // After one tick, 120 s left becomes 119 s, shown as 01:59, and the cancel count drops
        // from 5 to 4.
        seconds(1);
        assertEquals("01:59", countDown(service));
        assertEquals("取消(4)", cancelText(service));
        // 1 + 119 = 120 ticks bring the clock to 00:00, and the window is still up on that tick.
        seconds(119);
        assertEquals("00:00", countDown(service));
        assertTrue(windowShown(service));

        // Two more ticks end the lock: the window is detached, the foreground notification is
        // stopped and the lock flag is cleared.
        seconds(2);
        assertFalse(windowShown(service));
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(LockState.lockEnabled);
        // Closing the record and showing the finish time happen off the main thread, so the test
        // polls for both.
        waitFor(() -> openRecords() == 0
                && lockTab(activity).lockTimeFinishTv.getVisibility() == View.VISIBLE);
        SettingsRecord days = onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
        // The finished lock counts today as the first day in the settings row.
        assertEquals(1, days.totalDay);
        assertEquals(DateUtils.today(), days.lastDate);
        assertTrue(lockTab(activity).lockTimeFinishTv.getText().toString()
                .matches("最后解锁于 \\d\\d:\\d\\d"));
    }

    /**
     * A timing task from the start of this hour to two hours later is started straight through
     * LockController, not from the tab. Its cancel count runs 5, 4, 3, 2, 1 and then turns to the
     * force label. At that point the refresh runnable is no longer posted, but the window stays
     * up.
     */
    @Test
    public void countdownFallsByOnePerTickAndTaskTicksStopAtZero() {
        MainActivity activity = mainActivity().get();
        Calendar now = Calendar.getInstance();
        Task task = new Task();
        task.name = "早睡早起";
        task.taskType = "timing";
        task.startHour = now.get(Calendar.HOUR_OF_DAY);
        task.startMin = 0;
        // Wraps past midnight: a task started at hour 23 ends at hour (23 + 2) % 24 = 1.
        task.endHour = (task.startHour + 2) % 24;
        task.endMin = 0;
        LockController.getInstance().startLockingTask(activity, task);
        // Robolectric only records the start, so the service is built from the recorded intent.
        LockPhoneService service = runService(LockTestSupport.nextServiceIntent());
        assertTrue(LockPhoneService.isTimingTask(service));

        assertEquals("取消(5)", cancelText(service));
        for (int left = 4; left >= 1; left--) {
            seconds(1);
            assertEquals("取消(" + left + ")", cancelText(service));
        }
        seconds(1);
        assertEquals("强制取消", cancelText(service));
        // Once the count is spent, refreshTask is not posted again on the shared handler.
        assertFalse(AsyncUtil.handler.hasCallbacks(service.refreshTask));
        assertTrue(windowShown(service));
    }

    /**
     * A cancel while the count is still running needs no confirmation. The window closes, today's
     * record is deleted and the force-cancel allowance reads 3.
     */
    @Test
    public void earlyCancelIsFreeAndDeletesTheRecord() {
        LockPhoneService service = startLock(mainActivity().get(), R.id.lock_phone_time_5min);
        // Two ticks take the count from 5 down to 3.
        seconds(2);
        assertEquals("取消(3)", cancelText(service));

        click(windowView(service, R.id.cancel_lock_phone_btn));
        // The click only makes LockController send the force-unlock command; deliver hands that
        // command to the service, which then closes the window.
        deliver(service, "TYPE_FORCE_UNLOCK_PHONE");
        assertFalse(windowShown(service));
        waitFor(() -> onDb(() -> TomatoDatabase.getInstance().getRecordDao().getByDate(DateUtils.today()).isEmpty()));
        assertEquals(3, AppSettings.getForceCancelLockPhoneTimes());
    }

    /**
     * After five seconds, cancelling spends the stored allowance through a confirm dialog. With
     * none left, cancelling only shows a notice and sends nothing. With
     * LockRecordHolder.trackingFlag set, the dialog offers a force unlock that ends the lock.
     */
    @Test
    public void laterCancelSpendsStoredForceCancelsThenOnlyVipMayUnlock() {
        LockPhoneService service = startLock(mainActivity().get(), R.id.lock_phone_time_5min);
        seconds(5);
        assertEquals("强制取消", cancelText(service));
        // Set to 1, so one confirm uses it up: 1 becomes 0.
        AppSettings.setForceCancelLockPhoneTimes(1);

        click(windowView(service, R.id.cancel_lock_phone_btn));
        Dialog confirm = latestDialog();
        assertEquals("强制取消还可使用1次，是否现在使用？ 开通Vip可无限次解锁。", dialogMessage(confirm));
        clickDialogButton(confirm, true);
        assertEquals("TYPE_FORCE_UNLOCK_PHONE", nextServiceCommand());
        assertEquals(0, AppSettings.getForceCancelLockPhoneTimes());

        click(windowView(service, R.id.cancel_lock_phone_btn));
        Dialog notice = latestDialog();
        assertEquals("已无法强制取消，若想强制取消，请解锁后开通Vip功能。", dialogMessage(notice));
        clickDialogButton(notice, true);
        assertFalse(notice.isShowing());
        // The notice sent no command, so the lock carries on with its window shown.
        assertNull(nextServiceCommand());
        assertTrue(windowShown(service));

        // With this flag on, the cancel dialog shows a different message and its left button
        // force-unlocks without spending any allowance.
        LockRecordHolder.trackingFlag = true;
        click(windowView(service, R.id.cancel_lock_phone_btn));
        Dialog vip = latestDialog();
        assertEquals("锁定手机保持专注，相信你可以做的到！", dialogMessage(vip));
        assertEquals("强制解锁", ((Button) vip.findViewById(R.id.common_dialog_left_button)).getText().toString());
        clickDialogButton(vip, true);
        deliver(service, "TYPE_FORCE_UNLOCK_PHONE");
        assertFalse(windowShown(service));
    }

    /**
     * A ringing call, announced by the phone-state broadcast, shows a toast and makes
     * LockController send a pause. The pause hides the window and sets callActive. Returning to
     * idle sends a resume, which shows the window again and clears callActive.
     */
    @Test
    public void callPausesTheLockAndIdleResumesIt() {
        LockPhoneService service = startLock(mainActivity().get(), R.id.lock_phone_time_10min);
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);

        // Setting the shadow state alone does not notify anything; the broadcast is what makes the
        // app read the ringing state.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        LockTestSupport.idle();
        assertEquals("有来电，暂停手机锁定", ShadowToast.getTextOfLatestToast());
        deliver(service, "TYPE_LOCK_PHONE_PAUSE");
        assertFalse(windowShown(service));
        assertTrue(LockState.callActive);

        // No broadcast is sent here, yet a resume command must follow once the looper idles.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        LockTestSupport.idle();
        deliver(service, "TYPE_LOCK_PHONE_RESUME");
        assertTrue(windowShown(service));
        assertFalse(LockState.callActive);
    }

    /**
     * Adds a move-to-foreground usage event for pkg at the given time, then lets one tick run so
     * the running service can see the event.
     */
    private static void bringToFront(String pkg, long time) {
        UsageStatsManager usage = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setClass(pkg + ".MainActivity").setTimeStamp(time)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        seconds(1);
    }

    /**
     * Opening a white-listed app from the window pauses the lock. A later foreground event from
     * the same app keeps it paused; one from any other app brings the window back.
     */
    @Test
    public void whiteListedAppPausesTheLockUntilAnotherAppComesToFront() {
        String reader = "com.example.reader";
        // White-list entries are written as package/activity strings.
        AppSettings.setWhiteList(reader + "/" + reader + ".MainActivity");
        LockState.reset();
        // Registers the reader's activity with the package manager, and allows usage-stats access
        // so foreground events can be read.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName(reader, reader + ".MainActivity"));
        AppOpsManager ops = app().getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);

        LockPhoneService service = startLock(mainActivity().get(), R.id.lock_phone_time_25min);
        View link = windowView(service, R.id.white_app_list);
        assertEquals(View.VISIBLE, link.getVisibility());
        click(link);
        WhiteListAppDialog dialog = (WhiteListAppDialog) latestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // Picking the only row closes the dialog, starts the reader's activity and makes
        // LockController send a pause.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertFalse(dialog.isShowing());
        assertEquals(reader, shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
        deliver(service, "TYPE_LOCK_PHONE_PAUSE");
        assertFalse(windowShown(service));

        // Events are stamped in the past, the reader 2 s ago and another app 1 s ago; only the
        // later, unlisted app brings the window back.
        long now = System.currentTimeMillis();
        bringToFront(reader, now - 2000);
        assertFalse(windowShown(service));
        bringToFront("com.example.game", now - 1000);
        assertTrue(windowShown(service));
    }
}
