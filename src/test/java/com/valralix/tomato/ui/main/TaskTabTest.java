/*
 * Robolectric tests that drive MainActivity's task tab end to end. Tasks and records are read and
 * written through TomatoDatabase's DAOs on a background thread, and rows are found by laying out
 * the RecyclerView by hand. A row click makes the app start LockPhoneService, and deliver then
 * passes that start intent to a real service instance. Every test runs freshApp first. Timing
 * tasks are built relative to the current clock with minuteOfDay, so the in-range, out-of-range
 * and overnight cases hold at any hour the suite runs. A lock ends either when the main looper
 * idles through its countdown or when the scheduled alarm fires, and the test then polls until
 * both the database and the row show the new mark.
 */
package com.valralix.tomato.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qb.ad.sdk.R;
import com.valralix.tomato.AddTaskActivity;
import com.valralix.tomato.MainActivity;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.lock.LockPhoneService;
import com.valralix.tomato.lock.LockPhoneWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import app.db.userrecord.Record;
import app.db.userrecord.Task;
import app.lock.LockController;
import app.overlay.OverlayWindowManager;
import app.settings.AppSettings;
import app.state.AppGlobals;
import app.state.LockRecordHolder;

/**
 * The task tab inside MainActivity: its list, and starting a task's lock from a row, through the
 * real LockController, LockPhoneService, its window and its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {

    /** Room refuses the main thread (the test thread), so DAO calls run on another one. */
    public static <T> T onDb(Supplier<T> work) throws Exception {
        // supplyAsync with no executor runs the work on the common ForkJoinPool. get blocks until
        // it finishes and rethrows any DAO failure wrapped in ExecutionException, so the test
        // fails.
        return CompletableFuture.supplyAsync(work).get();
    }

    public static List<Task> tasks() throws Exception {
        return onDb(() -> TomatoDatabase.getInstance().getTaskDao().getAll());
    }

    public static Task task(String name) throws Exception {
        // Returns the first task with that name, or null. Each call reloads the whole table, which
        // lets waitFor see an updated markTimes.
        for (Task task : tasks()) if (name.equals(task.name)) return task;
        return null;
    }

    /** Idles the main looper until the condition holds (work also runs on ExecutorUtils threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock, not Robolectric's looper clock, because the background
        // threads being waited on run in real time.
        long end = System.currentTimeMillis() + 5000;
        // Idling once before the first check runs work that is already posted, so a condition that
        // is already met returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            // The assertion fails only once the deadline has passed and the condition is still
            // false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs the main-thread work that the click posted, so the caller sees its effects
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Resets the statics that outlive a test and grants what LockController checks. */
    public static void freshApp() {
        // Nulling the cached instances and clearing the lock flags keeps one test's database and
        // lock state out of the next test.
        TomatoDatabase.instance = null;
        OverlayWindowManager.instance = null;
        LockController.instance = null;
        AppGlobals.isLockActive = false;
        LockRecordHolder.trackingFlag = false;
        AppSettings.markRequestFirstHintShown();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** MainActivity with its task tab selected. */
    public static TaskFragment openTaskTab(MainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Selecting the navigation item switches tabs. The idle lets the fragment change finish
        // before getTaskFragment reads it.
        nav.setSelectedItemId(R.id.navigation_timing);
        shadowOf(Looper.getMainLooper()).idle();
        return MainActivity.getTaskFragment(main);
    }

    /** The row showing the task of that name, or null once the list has loaded without it. */
    public static View row(TaskFragment fragment, String name) {
        RecyclerView list = fragment.taskRecyclerView;
        // RecyclerView only creates child rows during layout, so measuring and laying it out at
        // 1080 by 2400 pixels binds the visible rows. A row that falls below 2400 pixels is not
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The match is on the row's name TextView, and the first matching row wins.
            if (name.equals(text(row, R.id.task_item_name))) return row;
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int minuteOfDay(int offset) {
        Calendar now = Calendar.getInstance();
        // Adds the offset to the current minute of the day and wraps the result into 0..1439. The
        // second modulo handles negative sums. At 00:03 with offset -5: 3 - 5 = -2, -2 % 1440 =
        // -2, + 1440 = 1438, and 1438 % 1440 = 1438, which is 23:58.
        return ((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + offset) % 1440 + 1440) % 1440;
    }

    private static Task timing(String name, int startOffset, int endOffset) {
        Task task = new Task();
        task.name = name;
        task.taskType = "timing";
        task.iconIndex = 2;
        // The hour and minute come from the same wrapped minute count: 1438 gives 23 and 58.
        task.startHour = minuteOfDay(startOffset) / 60;
        task.startMin = minuteOfDay(startOffset) % 60;
        task.endHour = minuteOfDay(endOffset) / 60;
        task.endMin = minuteOfDay(endOffset) % 60;
        return task;
    }

    private static void insert(Task task) throws Exception {
        onDb(() -> { TomatoDatabase.getInstance().getTaskDao().insert(task); return null; });
    }

    private static Record openRecord() throws Exception {
        // Returns the first unfinished record, or null when there is none, so waitFor can poll for
        // a lock's record to appear.
        List<Record> open = onDb(() -> TomatoDatabase.getInstance().getRecordDao().getUnfinished());
        return open.isEmpty() ? null : open.get(0);
    }

    /** Hands the next intent the app started for LockPhoneService to the service. */
    private static LockPhoneService deliver(LockPhoneService service) {
        // The shadow application hands back the oldest service start it recorded and removes it.
        // If no start was recorded, the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), intent.getComponent().getClassName());
        // The first delivery builds the service through create and startCommand with start id 1.
        // Later deliveries call onStartCommand on the same instance with start id 2, so its window
        // and state carry over between starts.
        if (service == null) {
            return Robolectric.buildService(LockPhoneService.class, intent).create().startCommand(0, 1).get();
        }
        service.onStartCommand(intent, 0, 2);
        return service;
    }

    @Before
    public void setUp() {
        freshApp();
    }

    @Test
    public void tabListsSeededTasksAndOpensAddScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        // A fresh database lists three seeded tasks. Loading is asynchronous, so the test waits on
        // the adapter count before reading rows.
        waitFor(() -> fragment.adapter.getItemCount() == 3);

        // A seeded task without a time range shows a duration, a zero mark count and an icon,
        // while the overnight seeded task shows its 23:00 - 07:00 range.
        View english = row(fragment, "练习英语听力");
        assertEquals("25分钟", text(english, R.id.task_item_time));
        assertEquals("已打卡0次", text(english, R.id.task_item_marks));
        assertNotNull(((ImageView) english.findViewById(R.id.task_item_icon)).getDrawable());
        assertNotNull(row(fragment, "锻炼身体"));
        assertEquals("23:00 - 07:00", text(row(fragment, "早睡早起"), R.id.task_item_time));

        click(main.findViewById(R.id.task_add));
        // The add button must launch AddTaskActivity with the extra type set to "add".
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("type"));
    }

    @Test
    public void commonTaskLocksForItsMinutesAndCountsAMarkWhenItEnds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        waitFor(() -> fragment.adapter.getItemCount() == 3);
        // The task is read before the click so its id can be compared with the record the lock
        // writes.
        Task english = task("练习英语听力");

        click(row(fragment, "练习英语听力"));
        LockPhoneService service = deliver(null);
        assertEquals(25, LockPhoneService.lockMinutes);
        assertEquals("25:00", service.window.timeCountDownTv.getText().toString());
        assertTrue(service.window.isOverlayShown());

        // The record is written asynchronously after the lock starts, so the test polls for it.
        waitFor(() -> openRecord() != null);
        Record record = openRecord();
        assertEquals(english.id, record.taskId);
        assertEquals("练习英语听力", record.taskName);

        LockRecordHolder.currentRecord = onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
        // 1500 one-second ticks; each tick's redraw also moves Robolectric's clock by a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        // Twenty-six minutes of idling passes the 25-minute lock. The mark is then polled first in
        // the database and then in the reloaded row.
        waitFor(() -> task("练习英语听力").markTimes == 1);
        waitFor(() -> "已打卡1次".equals(text(row(fragment, "练习英语听力"), R.id.task_item_marks)));
        assertFalse(service.window.isOverlayShown());
    }

    @Test
    public void timingTaskInsideItsRangeReadiesWindowStartsAndEndsByAlarm() throws Exception {
        // Starting five minutes ago and ending thirty minutes ahead puts now inside the range. The
        // task is a fourth row next to the three seeded ones.
        insert(timing("晨读", -5, 30));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        waitFor(() -> fragment.adapter.getItemCount() == 4);
        Task reading = task("晨读");

        click(row(fragment, "晨读"));
        LockPhoneService service = deliver(null);
        LockPhoneWindow window = service.window;
        // A timing task's window shows the task's start and end times and a start button, instead
        // of a running countdown.
        assertEquals(reading.getStartTime(), window.startTimeTv.getText().toString());
        assertEquals(reading.getEndTime(), window.endTimeTv.getText().toString());
        assertEquals("开始", window.cancelOrStartLockButton.getText().toString());
        assertTrue(window.isOverlayShown());

        // Pressing start makes the app start the service again, and that intent goes to the same
        // instance.
        click(window.cancelOrStartLockButton);
        deliver(service);
        waitFor(() -> openRecord() != null);
        assertEquals("晨读", openRecord().taskName);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The expected trigger is today at the task's end hour and minute, moved to tomorrow if
        // that time has already passed. The 60-second tolerance absorbs the seconds dropped from
        // both times.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, reading.endHour);
        end.set(Calendar.MINUTE, reading.endMin);
        end.set(Calendar.SECOND, 0);
        if (end.before(Calendar.getInstance())) end.add(Calendar.DATE, 1);
        assertTrue(Math.abs(alarm.getTriggerAtMs() - end.getTimeInMillis()) < 60_000);

        LockRecordHolder.currentRecord = onDb(() -> TomatoDatabase.getInstance().getUserRecordDao().findFirst());
        // Firing the alarm starts the service once more. Delivering that start ends the lock, and
        // the mark count then becomes 1.
        alarms.fireAlarm(alarm);
        deliver(service);
        waitFor(() -> task("晨读").markTimes == 1);
    }

    @Test
    public void timingTaskAcrossMidnightEndsAtItsEndNotADayLater() throws Exception {
        // From 23:59 over midnight to two minutes ahead: now lies between midnight and the end.
        // In the last minutes of the day the start moves just behind now.
        int toStart = 1439 - minuteOfDay(0);
        insert(timing("夜读", toStart > 2 ? toStart : -1, 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        waitFor(() -> fragment.adapter.getItemCount() == 4);

        click(row(fragment, "夜读"));
        LockPhoneService service = deliver(null);
        click(service.window.cancelOrStartLockButton);
        deliver(service);
        long trigger = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs();
        // A trigger no more than two minutes away shows the end was taken as the coming time. A
        // range of 23:57 to 00:00 still lands within two minutes even though its end falls on the
        // next date.
        assertTrue(trigger - System.currentTimeMillis() <= 2 * 60_000);
    }

    @Test
    public void timingTaskOutsideItsRangeIsRefusedWithToast() throws Exception {
        // The range begins an hour ahead and ends two hours ahead, so now is always outside it. At
        // 23:30, for example, the range is 00:30 to 01:30.
        insert(timing("午睡", 60, 120));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        waitFor(() -> fragment.adapter.getItemCount() == 4);

        click(row(fragment, "午睡"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前不在任务时间段内"));
        // No service start was recorded, which means the refusal did not begin a lock.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void showTimeConflictReadsRangesAcrossMidnight() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaskFragment fragment = openTaskTab(main);
        waitFor(() -> fragment.adapter.getItemCount() == 3);
        TaskFragment.TaskListAdapter adapter = fragment.adapter;

        // Seeded 23:00-07:00: inside from 23:00 until 06:59.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // For the seeded overnight task, a conflict is expected exactly when the current hour lies
        // outside 23 through 6. A conflict therefore means now is outside the task's range.
        assertEquals(!(hour >= 23 || hour < 7), TaskFragment.TaskListAdapter.showTimeConflict(adapter, task("早睡早起")));
        // An end before the start: the range holds all but the minutes from the end to the start.
        assertFalse(TaskFragment.TaskListAdapter.showTimeConflict(adapter, timing("a", -1, -2)));
        assertTrue(TaskFragment.TaskListAdapter.showTimeConflict(adapter, timing("b", 1, -1)));
        // A common task never conflicts.
        assertFalse(TaskFragment.TaskListAdapter.showTimeConflict(adapter, task("锻炼身体")));
    }
}
