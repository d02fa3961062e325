/*
 * Robolectric tests that drive the add and edit task screen while a real main activity keeps its
 * task tab open, so each saved change is checked in three places: the toast, the stored Task and
 * the tab's row. setUp resets the app through TaskTabTest.freshApp, builds MainActivity, opens the
 * task tab and waits for its three starting tasks. The tests open AddTaskActivity through helpers
 * that idle the main looper before returning. That idle lets the pages, fragments and dialogs be
 * laid out before anything is clicked. Rows and stored tasks are read with the shared TaskTabTest
 * helpers.
 */
package com.valralix.tomato;

import static com.valralix.tomato.ui.main.TaskTabTest.click;
import static com.valralix.tomato.ui.main.TaskTabTest.onDb;
import static com.valralix.tomato.ui.main.TaskTabTest.openTaskTab;
import static com.valralix.tomato.ui.main.TaskTabTest.row;
import static com.valralix.tomato.ui.main.TaskTabTest.task;
import static com.valralix.tomato.ui.main.TaskTabTest.tasks;
import static com.valralix.tomato.ui.main.TaskTabTest.text;
import static com.valralix.tomato.ui.main.TaskTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.qb.ad.sdk.R;
import com.valralix.tomato.data.db.TomatoDatabase;
import com.valralix.tomato.ui.main.TaskFragment;
import com.valralix.tomato.ui.main.TaskTabTest;
import com.valralix.tomato.ui.task.AddTaskFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.db.userrecord.Task;
import app.refresh.RefreshType;

/**
 * AddTaskActivity in its add and edit modes, with the task tab of MainActivity showing the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTaskTest {

    private MainActivity main;
    private TaskFragment tab;

    @Before
    public void setUp() throws Exception {
        TaskTabTest.freshApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = openTaskTab(main);
        // The count of three is the baseline the tests rely on: the refusal test expects it
        // unchanged and the delete test expects it to fall to two.
        waitFor(() -> tab.adapter.getItemCount() == 3);
    }

    private static AddTaskActivity open(Intent intent) {
        AddTaskActivity activity = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        // 100 ms of looper time lets posted work run, such as the pager attaching its fragments,
        // before the test touches the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static AddTaskActivity openAdd() {
        // The "type" extra set to "add" selects add mode. Edit mode uses the intent the task row's
        // edit control starts.
        return open(new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class).putExtra("type", "add"));
    }

    /** The edit screen as the row's edit control opens it. */
    private AddTaskActivity openEdit(String name) {
        click(row(tab, name).findViewById(R.id.task_item_edit));
        // The intent that MainActivity started is replayed as it is, so the edit screen receives
        // whatever extras the row put on it.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static AddTaskFragment page(AddTaskActivity activity, int index) {
        // The pager is moved first so that the fragment at this index exists and is laid out.
        // Index 0 is the common-task page and 1 is the timing page.
        activity.mViewPager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (AddTaskFragment) activity.fragments.get(index);
    }

    /** Clicks an icon cell of the laid-out grid (its first rows are on screen). */
    private static void pickIcon(AddTaskFragment fragment, int position) {
        // getChildAt counts only laid-out children, so a position works only while its cell is on
        // screen. As the first test shows, position 6 is stored as iconIndex 7.
        click(fragment.iconGridView.getChildAt(position));
    }

    /** Opens the start or end picker, turns it to hour:minute and presses 确定. */
    private static void pickTime(View picker, int hour, int minute) {
        click(picker);
        TimePicker timePicker = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_time_picker);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        pressConfirm();
    }

    /** 确定 of a CommonDialog: the negative button, drawn on the right. */
    private static void pressConfirm() {
        // The dialog's right-hand button is the one whose click accepts, both here and in the
        // usage-access dialog of the white-list tests.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right_button));
    }

    /**
     * Each call makes one attempt to save, then checks that the latest toast names the next unmet
     * rule.
     */
    private static void confirmRefused(AddTaskActivity activity, String toast) {
        click(activity.confirm);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsCommonAndTimingTaskAndTabShowsThem() throws Exception {
        AddTaskActivity activity = openAdd();
        assertEquals(View.VISIBLE, activity.mTabLayout.getVisibility());
        AddTaskFragment common = page(activity, 0);
        common.taskNameEt.setText("读书");
        common.taskDurationEt.setText("40");
        pickIcon(common, 6);
        click(activity.confirm);
        // The screen must finish first, and the tab then refreshes on its own, so the new row is
        // polled for rather than read at once.
        waitFor(activity::isFinishing);
        waitFor(() -> row(tab, "读书") != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A common task's row shows its minutes.
        assertEquals("40分钟", text(row(tab, "读书"), R.id.task_item_time));
        Task reading = task("读书");
        assertTrue(reading.isCommon());
        assertEquals(7, reading.iconIndex);

        activity = openAdd();
        AddTaskFragment timing = page(activity, 1);
        timing.taskNameEt.setText("早起");
        pickTime(timing.startTimePicker, 22, 30);
        assertEquals("开始时间 > 22:30", timing.startTimePicker.getText().toString());
        // The end time lies before the start time, so the task spans midnight.
        pickTime(timing.endTimePicker, 6, 15);
        pickIcon(timing, 0);
        click(activity.confirm);
        waitFor(activity::isFinishing);
        waitFor(() -> row(tab, "早起") != null);
        // A timing task's row shows its time range instead of minutes.
        assertEquals("22:30 - 06:15", text(row(tab, "早起"), R.id.task_item_time));
        Task early = task("早起");
        assertEquals("timing", early.taskType);
        // Across midnight: 1.5 hours before it and 6.25 after.
        assertEquals(465, early.durationInMin);
    }

    @Test
    public void refusesIncompleteTasksWithToasts() throws Exception {
        AddTaskActivity activity = openAdd();
        AddTaskFragment common = page(activity, 0);
        // Each refusal is reached by fixing only the previous fault, which pins the order of the
        // checks: name, name length, duration present, duration valid, icon.
        confirmRefused(activity, "请填写任务名称");
        // The name is 16 characters, one over the limit of 15.
        common.taskNameEt.setText("一二三四五六七八九十一二三四五六");
        confirmRefused(activity, "任务名称不能超过15字符");
        common.taskNameEt.setText("读书");
        confirmRefused(activity, "请填写任务时长");
        common.taskDurationEt.setText("0");
        confirmRefused(activity, "请填写正确的任务时长");
        common.taskDurationEt.setText("30");
        confirmRefused(activity, "请选择图标");

        AddTaskFragment timing = page(activity, 1);
        timing.taskNameEt.setText("早起");
        // The icon is picked first so that the refusals that follow are about the times alone.
        pickIcon(timing, 1);
        confirmRefused(activity, "请选择开始时间");
        pickTime(timing.startTimePicker, 8, 0);
        confirmRefused(activity, "请选择结束时间");
        // From 08:00 to 08:01 is one minute, which is below the required gap.
        pickTime(timing.endTimePicker, 8, 1);
        confirmRefused(activity, "开始时间与结束时间，间隔需超过2分钟");

        assertFalse(activity.isFinishing());
        // Every refused attempt left the screen open and stored nothing.
        assertEquals(3, tasks().size());
    }

    @Test
    public void editingATaskWithMarksAsksThenSavesWithMarksReset() throws Exception {
        Task english = task("练习英语听力");
        english.markTimes = 3;
        // The task is updated through the DAO on the database thread. A RefreshType event on
        // EventBus then makes the tab reload, and the wait confirms the row shows the new mark
        // count.
        onDb(() -> { TomatoDatabase.getInstance().getTaskDao().update(english); return null; });
        EventBus.getDefault().post(RefreshType.task());
        waitFor(() -> "已打卡3次".equals(text(row(tab, "练习英语听力"), R.id.task_item_marks)));

        AddTaskActivity timingEdit = openEdit("早睡早起");
        // Editing a timing task also shows a single page, prefilled with the seeded start time of
        // 23:00.
        assertEquals(1, timingEdit.fragments.size());
        assertEquals("开始时间 > 23:00", ((AddTaskFragment) timingEdit.fragments.get(0)).startTimePicker.getText().toString());

        AddTaskActivity activity = openEdit("练习英语听力");
        assertEquals(1, activity.fragments.size());
        // In edit mode the tab strip is hidden, the title changes and a delete control appears.
        assertEquals(View.GONE, activity.mTabLayout.getVisibility());
        assertEquals("编辑任务", activity.titleTv.getText().toString());
        assertEquals(View.VISIBLE, activity.deleteTaskIv.getVisibility());
        AddTaskFragment fragment = page(activity, 0);
        assertEquals("练习英语听力", fragment.taskNameEt.getText().toString());
        assertEquals("25", fragment.taskDurationEt.getText().toString());
        assertEquals(3, fragment.selectedIconIndex);

        fragment.taskDurationEt.setText("30");
        click(activity.confirm);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content);
        assertEquals("修改时长后，该任务的打卡次数将清零，确定修改吗？", message.getText().toString());
        // A duration change on a task that has marks first asks for confirmation, and the stored
        // duration stays at 25 until it is given.
        assertEquals(25, task("练习英语听力").durationInMin);

        pressConfirm();
        waitFor(activity::isFinishing);
        Task saved = task("练习英语听力");
        assertEquals(30, saved.durationInMin);
        // Confirming saves the new duration and clears the mark count to 0.
        assertEquals(0, saved.markTimes);
        waitFor(() -> "30分钟".equals(text(row(tab, "练习英语听力"), R.id.task_item_time)));
    }

    @Test
    public void deleteAsksThenRemovesTheTask() throws Exception {
        AddTaskActivity activity = openEdit("锻炼身体");
        click(activity.deleteTaskIv);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content);
        assertTrue(message.getText().toString().startsWith("确认要删除这个任务"));
        // While the dialog is open nothing has been deleted.
        assertEquals(3, tasks().size());

        pressConfirm();
        waitFor(activity::isFinishing);
        assertNull(task("锻炼身体"));
        // The tab's adapter drops from three items to two once the deletion is confirmed.
        waitFor(() -> tab.adapter.getItemCount() == 2);
        assertNull(row(tab, "锻炼身体"));
    }
}
